/*
 * Holds the body a request sends, which is null when it has none.
 */
package client;

public final class Request {
    // null for a request without a body, e.g. GET
    public final RequestBody body;

    public Request(RequestBody body) {
        this.body = body;
    }
}
