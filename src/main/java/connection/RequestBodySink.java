/*
 * Passes a request body's bytes through to delegate while counting them against the declared
 * length. Writes and flushes go straight to delegate; an IOException from either, and the final
 * close, go through complete, which calls exchange.finishExchange at most once and lets its
 * non-null result replace the exception thrown.
 */
package connection;

import app.net.exchange.Exchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ProtocolException;

/**
 * Forwards the request body to delegate, counts its bytes and reports the end of the request to
 * exchange once.
 */
public final class RequestBodySink extends OutputStream {
    public final Exchange exchange;
    public final OutputStream delegate;
    // -1 when unknown
    public final long contentLength;
    public long bytesReceived;
    private boolean completed;
    private boolean closed;

    public RequestBodySink(Exchange exchange, OutputStream delegate, long contentLength) {
        this.exchange = exchange;
        this.delegate = delegate;
        this.contentLength = contentLength;
    }

    @Override
    public void write(int b) throws IOException {
        // Single bytes take the array path so the length check and counting apply to them too.
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        // Checked before writing, so an overrun writes nothing: with contentLength 10 and 8 bytes
        // sent, writing 3 throws "expected 10 bytes but received 11".
        if (contentLength != -1L && bytesReceived + len > contentLength) {
            throw new ProtocolException("expected " + contentLength + " bytes but received " + (bytesReceived + len));
        }
        try {
            delegate.write(b, off, len);
            // Counted only after delegate has accepted the bytes.
            bytesReceived += len;
        } catch (IOException e) {
            // A failed write ends the exchange with that failure.
            throw complete(e);
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            delegate.flush();
        } catch (IOException e) {
            throw complete(e);
        }
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        // Set first, so any repeated close returns at once, even after this one throws.
        closed = true;
        // A known length must have been sent in full; a length of -1 skips the check.
        if (contentLength != -1L && bytesReceived != contentLength) {
            throw new ProtocolException("unexpected end of stream");
        }
        IOException failure = null;
        try {
            delegate.close();
        } catch (IOException e) {
            failure = e;
        }
        // A clean close still reports completion, passing a null failure.
        IOException result = complete(failure);
        if (result != null) {
            throw result;
        }
    }

    // Reports the end of the request once; returns the exception to throw, or null
    private IOException complete(IOException e) {
        // After the first report, later failures come back unchanged and the exchange is not told
        // again.
        if (completed) {
            return e;
        }
        completed = true;
        IOException result = exchange.finishExchange(bytesReceived, false, true, e);
        return result != null ? result : e;
    }
}
