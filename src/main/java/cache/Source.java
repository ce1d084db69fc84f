/*
 * Opens an HTTP connection at a byte offset and then hands out the body through read until close.
 * open asks for a Range when the offset is above zero, accepts 200 or 206, records the full
 * length, and skips forward itself when the server sent the whole body. length is volatile so
 * other threads can read it while this one is reading. close releases the stream and the
 * connection, and a later read then reports that the source is not open.
 */
package cache;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// A resource read over HTTP from a given byte on, with a Range request
public final class Source {
    public final String url;
    private HttpURLConnection connection;
    private InputStream input;
    /**
     * Stays -1 until open finds a Content-Length. Afterwards it always means the whole resource,
     * not the part that is left.
     */
    private volatile long length = -1;

    public Source(String url) {
        this.url = url;
    }

    // Starts reading at byte offset
    public void open(long offset) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and each read wait at most 15 seconds. After that a SocketTimeoutException is
        // thrown.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        // At offset 0 no Range header is sent, and a plain 200 is expected.
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        // getResponseCode sends the request. Any code other than 200 or 206, such as 416 for an
        // offset past the end, fails the open.
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
            throw new IOException("HTTP " + code + " for " + url);
        }
        long contentLength = connection.getContentLengthLong();
        boolean partial = code == HttpURLConnection.HTTP_PARTIAL;
        // A partial answer holds the bytes from offset on; the length is always the whole resource's
        length = contentLength < 0 ? -1 : partial ? offset + contentLength : contentLength;
        input = new BufferedInputStream(connection.getInputStream());
        // A server that ignores Range sends the whole resource: skip to offset
        for (long skipped = partial ? offset : 0; skipped < offset; ) {
            long n = input.skip(offset - skipped);
            if (n <= 0) {
                if (input.read() < 0) {
                    throw new EOFException(url + " ends before byte " + offset);
                }
                n = 1;
            }
            skipped += n;
        }
    }

    // The whole resource's length in bytes, -1 while unknown
    public long length() {
        return length;
    }

    // Reads up to buffer.length bytes; returns -1 at the end
    public int read(byte[] buffer) throws IOException {
        // Reading before open, or after close, throws instead of failing on a null stream.
        if (input == null) {
            throw new IOException("Source " + url + " is not open");
        }
        return input.read(buffer, 0, buffer.length);
    }

    public void close() throws IOException {
        try {
            if (input != null) {
                input.close();
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            input = null;
            connection = null;
        }
    }
}
