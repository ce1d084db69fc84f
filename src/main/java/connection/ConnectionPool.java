/*
 * Keeps a pool's connections and the routes that failed, with the pool object as the single lock
 * for both and for every RealConnection's fields. pruneAndGetAllocationCount runs under that lock
 * and counts the calls still using a connection, dropping the references of collected calls and
 * marking their connection. connectFailed records a bad route and takes the lock only for the set
 * update. keepAliveDurationNs is the idle span used to backdate leaked connections.
 */
package connection;

import java.io.IOException;
import java.lang.ref.Reference;
import java.net.Proxy;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * The live connections and the routes that failed. The pool object is the lock for both and for
 * the connections' fields; it is notified when a connection becomes idle.
 */
public final class ConnectionPool {
    private static final Logger LOGGER = Logger.getLogger(ConnectionPool.class.getName());

    public final long keepAliveDurationNs;
    public final ArrayDeque<RealConnection> connections = new ArrayDeque<>();
    // Routes that failed to connect; route selection avoids them
    public final Set<Route> failedRoutes = new LinkedHashSet<>();
    // True while a cleanup task runs for this pool
    public boolean cleanupRunning;

    public ConnectionPool(long keepAliveDuration, TimeUnit timeUnit) {
        // Converted once to nanoseconds, e.g. 5 minutes gives 300,000,000,000.
        this.keepAliveDurationNs = timeUnit.toNanos(keepAliveDuration);
    }

    /**
     * Drops the references of calls that were garbage-collected without closing their body, and
     * returns how many calls still use connection. A connection left unused by such leaks is
     * made idle for a whole keep-alive, so it is evicted at once. Called with the pool lock held.
     */
    public int pruneAndGetAllocationCount(RealConnection connection, long now) {
        // This is the connection's own list, so removing through the iterator drops the leaked
        // reference from the connection itself.
        List<Reference<SaveImgTask>> references = connection.transmitters;
        for (Iterator<Reference<SaveImgTask>> it = references.iterator(); it.hasNext(); ) {
            // A cleared reference means its SaveImgTask was collected while still listed on this
            // connection.
            if (it.next().get() != null) {
                continue;
            }
            LOGGER.warning("A connection to " + connection.route.uri
                    + " was leaked. Did you forget to close a response body?");
            it.remove();
            // One leak stops new exchanges on the connection even while other calls still use it.
            connection.noNewExchanges = true;
            if (references.isEmpty()) {
                // Backdating makes now minus idleAtNanos equal the keep-alive, e.g. now 1000 with
                // keep-alive 300 gives 700.
                connection.idleAtNanos = now - keepAliveDurationNs;
                return 0;
            }
        }
        return references.size();
    }

    // Records a route that failed to connect, and tells its proxy selector when a proxy was used
    public void connectFailed(Route route, IOException failure) {
        // Only proxied routes are reported to their ProxySelector, and that call is made outside
        // the pool lock.
        if (route.proxy.type() != Proxy.Type.DIRECT) {
            route.proxySelector.connectFailed(route.uri, route.proxy.address(), failure);
        }
        synchronized (this) {
            // A LinkedHashSet keyed by Route.equals keeps a route that fails twice once, in
            // first-failure order.
            failedRoutes.add(route);
        }
    }
}
