/*
 * Small I/O helper for closing resources when a failure to close need not be reported.
 */
package util;

import java.io.Closeable;
import java.io.IOException;

public final class Util {

    private Util() {
    }

    // Closes closeable, ignoring any IOException; a RuntimeException still propagates
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
