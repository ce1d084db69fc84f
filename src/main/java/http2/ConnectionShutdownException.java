/*
 * An IOException with the fixed message "shutdown" and no cause.
 */
package http2;

import java.io.IOException;

/**
 * Thrown when an HTTP/2 connection is shut down and takes no new streams.
 */
public final class ConnectionShutdownException extends IOException {

    public ConnectionShutdownException() {
        super("shutdown");
    }
}
