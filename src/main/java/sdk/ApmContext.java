/*
 * Static holder for the SDK's process-wide state; the private constructor keeps it from ever being
 * instantiated.
 */
package sdk;

import android.content.Context;

// What the APM (crash report) SDK holds for the process
public final class ApmContext {
    // The application Context the SDK was initialised with, null before that
    public static Context context;
    public static final ApmSettings settings = new ApmSettings();

    private ApmContext() {
    }
}
