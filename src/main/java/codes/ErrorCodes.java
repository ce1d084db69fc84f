/*
 * Lists the HTTP/2 error codes with the number each sends on the wire. Callers switch on
 * declaration order, so a new constant placed anywhere but the end would shift the ordinals that
 * existing cases rely on.
 */
package codes;

/**
 * HTTP/2 error codes. The order is fixed: callers switch on the ordinal.
 */
public enum ErrorCodes {
    NO_ERROR(0x0),
    PROTOCOL_ERROR(0x1),
    INTERNAL_ERROR(0x2),
    FLOW_CONTROL_ERROR(0x3),
    /**
     * Wire codes skip 0x4 to 0x6 here, so ordinal and httpCode part from this constant on, e.g.
     * REFUSED_STREAM has ordinal 4 but httpCode 7.
     */
    REFUSED_STREAM(0x7),
    CANCEL(0x8),
    COMPRESSION_ERROR(0x9),
    CONNECT_ERROR(0xa),
    ENHANCE_YOUR_CALM(0xb),
    INADEQUATE_SECURITY(0xc),
    HTTP_1_1_REQUIRED(0xd);

    // The code sent on the wire
    public final int httpCode;

    ErrorCodes(int httpCode) {
        this.httpCode = httpCode;
    }

    /**
     * Same as code.ordinal(); a null code throws NullPointerException.
     */
    public static int ordinal(ErrorCodes code) {
        return code.ordinal();
    }
}
