/*
 * Describes a request body by its byte length, the only member declared.
 */
package client;

public interface RequestBody {

    // The number of bytes to send, or -1 when unknown
    long contentLength();
}
