/*
 * Keeps the Context given at construction in a public final field, unchanged.
 */
package identifier;

import android.content.Context;

// The identifier SDK's client: the Context its id provider calls go through
public final class IdentifierClient {
    public final Context context;

    public IdentifierClient(Context context) {
        this.context = context;
    }
}
