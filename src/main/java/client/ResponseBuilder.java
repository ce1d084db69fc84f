/*
 * Carries the Exchange of a response still being built, in a public mutable field.
 */
package client;

import app.net.exchange.Exchange;

/**
 * A response under construction. The exchange lets the response body report its completion.
 */
public class ResponseBuilder {
    public Exchange exchange;
}
