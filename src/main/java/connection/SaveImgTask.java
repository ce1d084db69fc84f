/*
 * Tracks one call's current exchange and the connection it holds, always under the pool lock.
 * exchangeMessageDone gathers the request-done and response-done signals; when the second one
 * arrives it credits the connection, clears the exchange and calls releaseConnection.
 * releaseConnection removes this task from the connection's transmitters and, if no users remain,
 * stamps the idle time and wakes threads waiting on the pool.
 */
package connection;

import app.net.exchange.Exchange;

import http.ExchangeCodec;

import java.io.IOException;
import java.lang.ref.Reference;
import java.util.Iterator;

/**
 * The transmitter of one call: its current exchange and the connection it holds. All fields are
 * guarded by connectionPool.
 */
public final class SaveImgTask {
    public final ConnectionPool connectionPool;
    // Null when no connection is held; transmitters of a held connection refer to this
    public RealConnection connection;
    // The exchange in progress, null between exchanges
    public Exchange exchange;
    public boolean exchangeRequestDone;
    public boolean exchangeResponseDone;

    public SaveImgTask(ConnectionPool connectionPool) {
        this.connectionPool = connectionPool;
    }

    /**
     * Records that the request or response of exchange is done. Once both are, the connection is
     * counted as a success and released. Returns the exception to report for e.
     */
    public IOException exchangeMessageDone(Exchange exchange, boolean requestDone, boolean responseDone, IOException e) {
        synchronized (connectionPool) {
            // An exchange that is no longer current changes nothing.
            if (exchange != this.exchange) {
                return e;
            }
            // True only when a flag goes from false to true, so repeating a signal already
            // recorded, such as requestDone twice, cannot release the connection twice.
            boolean changed = (requestDone && !exchangeRequestDone) || (responseDone && !exchangeResponseDone);
            exchangeRequestDone |= requestDone;
            exchangeResponseDone |= responseDone;
            // Fires in either order, once the later half arrives.
            if (changed && exchangeRequestDone && exchangeResponseDone) {
                ((ExchangeCodec) exchange.codec).connection().successCount++;
                // The flags start over for the next exchange.
                this.exchange = null;
                exchangeRequestDone = false;
                exchangeResponseDone = false;
                // The exchange can finish while no connection is held, and then nothing is
                // released.
                if (connection != null) {
                    releaseConnection();
                }
            }
        }
        return e;
    }

    // Called with the pool lock held
    private void releaseConnection() {
        RealConnection released = connection;
        for (Iterator<Reference<SaveImgTask>> it = released.transmitters.iterator(); it.hasNext(); ) {
            // Compares by identity and removes only the first reference to this task.
            if (it.next().get() == this) {
                it.remove();
                break;
            }
        }
        connection = null;
        // Only the last user leaving makes the connection idle; notifyAll needs the pool monitor,
        // which the caller holds.
        if (released.transmitters.isEmpty()) {
            released.idleAtNanos = System.nanoTime();
            // Wakes the cleanup task, which evicts the idle connection when it is due.
            connectionPool.notifyAll();
        }
    }
}
