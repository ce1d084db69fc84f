package http;

import client.Request;
import client.ResponseBuilder;
import connection.RealConnection;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes requests and decodes responses on one connection, for HTTP/1 or HTTP/2.
 */
public interface ExchangeCodec {

    // Opens the stream that the request body is written to
    OutputStream createRequestBody(Request request, long contentLength) throws IOException;

    // Returns null only when expectContinue is true and the server sent 100 Continue
    ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException;

    // The connection that carries this codec
    RealConnection connection();
}
