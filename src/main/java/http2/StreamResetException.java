/*
 * An IOException that keeps the reset's error code in a public final field and names it in the
 * message.
 */
package http2;

import codes.ErrorCodes;

import java.io.IOException;

/**
 * Thrown when the peer resets an HTTP/2 stream.
 */
public final class StreamResetException extends IOException {
    public final ErrorCodes errorCode;

    public StreamResetException(ErrorCodes errorCode) {
        super("stream was reset: " + errorCode);
        this.errorCode = errorCode;
    }
}
