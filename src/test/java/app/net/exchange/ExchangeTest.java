/*
 * Tests Exchange by wiring it by hand to a RealCall, a recording listener, an ExchangeFinder,
 * FakeCodec and a SaveImgTask, all sharing one ConnectionPool and one RealConnection. setUp links
 * the transmitter and the exchange both ways and registers the transmitter on the connection, so
 * finishing both halves of the exchange can release it. The tests check the order of body events,
 * that request bodies keep to the declared length, and how trackFailure moves the connection's
 * counters and the pool's failed routes.
 */
package app.net.exchange;

import static org.junit.Assert.*;

import client.EventListener;
import client.RealCall;
import client.Request;
import client.ResponseBuilder;
import codes.ErrorCodes;
import connection.ConnectionPool;
import connection.ExchangeFinder;
import connection.RealConnection;
import connection.RequestBodySink;
import connection.Route;
import connection.SaveImgTask;
import http.ExchangeCodec;
import http2.ConnectionShutdownException;
import http2.StreamResetException;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;

public class ExchangeTest {

    static final class Events extends EventListener {
        /**
         * Each callback adds its name with a byte count or exception message, so tests compare
         * whole sequences.
         */
        final List<String> list = new ArrayList<>();

        @Override
        public void requestBodyStart(RealCall call) {
            list.add("requestBodyStart");
        }

        @Override
        public void requestBodyEnd(RealCall call, long byteCount) {
            list.add("requestBodyEnd:" + byteCount);
        }

        @Override
        public void requestFailed(RealCall call, IOException e) {
            list.add("requestFailed:" + e.getMessage());
        }

        @Override
        public void responseFailed(RealCall call, IOException e) {
            list.add("responseFailed:" + e.getMessage());
        }

        @Override
        public void responseBodyEnd(RealCall call, long byteCount) {
            list.add("responseBodyEnd:" + byteCount);
        }
    }

    final class FakeCodec implements ExchangeCodec {
        /**
         * Receives every request byte that passes through the sink.
         */
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        /**
         * When set, readResponseHeaders throws it, letting a test make the header read fail.
         */
        IOException failure;

        @Override
        public OutputStream createRequestBody(Request request, long contentLength) {
            return body;
        }

        @Override
        public ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException {
            if (failure != null) {
                throw failure;
            }
            return new ResponseBuilder();
        }

        @Override
        public RealConnection connection() {
            // Hands the exchange the test's connection, whose counters state() reads.
            return connection;
        }
    }

    private final ConnectionPool pool = new ConnectionPool(5, TimeUnit.MINUTES);
    /**
     * An unresolved address, so building the route does no DNS lookup.
     */
    private final RealConnection connection = new RealConnection(pool, new Route(URI.create("https://example.com/"),
            null, Proxy.NO_PROXY, InetSocketAddress.createUnresolved("example.com", 443)));
    private final ExchangeFinder finder = new ExchangeFinder(pool);
    private final SaveImgTask transmitter = new SaveImgTask(pool);
    private final FakeCodec codec = new FakeCodec();
    private final Events events = new Events();
    private final Exchange exchange = new Exchange();

    @Before
    public void setUp() {
        exchange.call = new RealCall();
        exchange.eventListener = events;
        exchange.finder = finder;
        exchange.codec = codec;
        exchange.transmitter = transmitter;
        transmitter.exchange = exchange;
        transmitter.connection = connection;
        // finishExchange is expected to empty this list once both halves are done.
        connection.transmitters.add(new WeakReference<>(transmitter));
    }

    // refusedStreamCount, noNewExchanges, routeFailureCount, failed routes
    private String state() {
        // For example, "2 true 1 0" means two refused streams, no new exchanges, one route failure
        // and an empty failed-route set.
        return connection.refusedStreamCount + " " + connection.noNewExchanges + " "
                + connection.routeFailureCount + " " + pool.failedRoutes.size();
    }

    @Test
    public void createRequestBody() throws IOException {
        // The request declares 42 bytes. requestBodyStart fires when the sink is made, and
        // requestBodyEnd with the count only on close.
        RequestBodySink sink = exchange.createRequestBody(new Request(() -> 42), true);
        assertTrue(exchange.isDuplex);
        assertEquals(Arrays.asList("requestBodyStart"), events.list);
        sink.write(new byte[42]);
        sink.close();
        assertEquals(42, codec.body.size());
        assertEquals(Arrays.asList("requestBodyStart", "requestBodyEnd:42"), events.list);
        assertTrue(transmitter.exchangeRequestDone);
    }

    @Test
    public void requestBodyMustMatchContentLength() throws IOException {
        RequestBodySink sink = exchange.createRequestBody(new Request(() -> 2), false);
        // Writing 3 bytes into a 2-byte body throws before anything reaches the codec.
        assertThrows(ProtocolException.class, () -> sink.write(new byte[3]));
        sink.write(1);
        // Closing after 1 of 2 bytes throws and sends no requestBodyEnd event.
        assertThrows(ProtocolException.class, sink::close);
        assertEquals(1, codec.body.size());
        assertEquals(Arrays.asList("requestBodyStart"), events.list);
    }

    @Test
    public void readResponseHeaders() throws IOException {
        // A successful read points the returned builder back at this exchange.
        assertSame(exchange, exchange.readResponseHeaders(false).exchange);
        codec.failure = new IOException("hdr");
        // The codec's exception is rethrown unchanged after responseFailed is reported and the
        // connection is closed to new exchanges.
        assertSame(codec.failure, assertThrows(IOException.class, () -> exchange.readResponseHeaders(false)));
        assertEquals(Arrays.asList("responseFailed:hdr"), events.list);
        assertTrue(connection.noNewExchanges);
    }

    @Test
    public void trackFailure() {
        // An HTTP/1 connection that never succeeded charges its route
        exchange.trackFailure(new IOException());
        assertTrue(finder.hasStreamFailure);
        // Charging means noNewExchanges is set, routeFailureCount is 1 and the route is added to
        // the pool's failed set.
        assertEquals("0 true 1 1", state());
        assertTrue(pool.failedRoutes.contains(connection.route));
    }

    @Test
    public void streamResets() {
        // CANCEL changes nothing. A first REFUSED_STREAM is only counted. The second one stops new
        // exchanges and charges the route without recording it. PROTOCOL_ERROR charges the route
        // again.
        exchange.trackFailure(new StreamResetException(ErrorCodes.CANCEL));
        assertEquals("0 false 0 0", state());
        exchange.trackFailure(new StreamResetException(ErrorCodes.REFUSED_STREAM));
        assertEquals("1 false 0 0", state());
        exchange.trackFailure(new StreamResetException(ErrorCodes.REFUSED_STREAM));
        assertEquals("2 true 1 0", state());
        exchange.trackFailure(new StreamResetException(ErrorCodes.PROTOCOL_ERROR));
        assertEquals("2 true 2 0", state());
    }

    @Test
    public void shutdownAndLaterFailures() {
        // A non-null http2Connection makes this an HTTP/2 connection. A plain IOException then
        // changes nothing, while a shutdown charges and records the route.
        connection.http2Connection = new Object();
        exchange.trackFailure(new IOException());
        assertEquals("0 false 0 0", state());
        exchange.trackFailure(new ConnectionShutdownException());
        assertEquals("0 true 1 1", state());
        // Without an exception the route is charged but not recorded as failed
        connection.http2Connection = null;
        connection.noNewExchanges = false;
        pool.failedRoutes.clear();
        exchange.trackFailure(null);
        assertEquals("0 true 2 0", state());
        // After a success the route is not charged
        connection.noNewExchanges = false;
        connection.successCount = 3;
        // noNewExchanges, reset above, is set again; only the route charge is skipped.
        exchange.trackFailure(new IOException());
        assertEquals("0 true 2 0", state());
    }

    @Test
    public void finishExchange() {
        // Only the response half is done, so it returns null and leaves the request open.
        assertNull(exchange.finishExchange(100, true, false, null));
        assertTrue(transmitter.exchangeResponseDone);
        assertFalse(transmitter.exchangeRequestDone);
        // The second call closes the request half too, so the events show requestBodyEnd:7 before
        // responseBodyEnd:7.
        exchange.finishExchange(7, true, true, null);
        assertEquals(Arrays.asList("responseBodyEnd:100", "requestBodyEnd:7", "responseBodyEnd:7"), events.list);
        // Both halves done: one success, and the connection is released
        assertEquals(1, connection.successCount);
        assertNull(transmitter.exchange);
        assertTrue(connection.transmitters.isEmpty());
        // Set once the connection has no transmitters, marking it idle in the pool.
        assertNotEquals(Long.MAX_VALUE, connection.idleAtNanos);
    }

    @Test
    public void finishExchangeWithFailure() {
        IOException e = new IOException("bad");
        // A request-side failure is returned as the same object, reported as requestFailed, and
        // marks the finder's stream failure.
        assertSame(e, exchange.finishExchange(0, false, true, e));
        assertTrue(finder.hasStreamFailure);
        assertEquals(Arrays.asList("requestFailed:bad"), events.list);
        assertTrue(transmitter.exchangeRequestDone);
    }
}
