/*
 * Holds one server connection's state: its route, socket, optional HTTP/2 session, the references
 * of the calls using it, and counters. ConnectionPool reads transmitters to count users and may
 * mark a leaked connection; SaveImgTask removes itself from transmitters and stamps idleAtNanos
 * when the list empties.
 */
package connection;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * One socket to a server, shared by the calls in transmitters. All mutable fields are guarded by
 * pool.
 */
public final class RealConnection {
    public final ConnectionPool pool;
    // The route this connection was made on
    public final Route route;
    // Null until connected
    public Socket socket;
    // The HTTP/2 session, null for HTTP/1
    public Object http2Connection;
    // One reference per call that uses this connection
    public final List<Reference<SaveImgTask>> transmitters = new ArrayList<>();
    // Once true, no new exchange is started on this connection
    public boolean noNewExchanges;
    public int refusedStreamCount;
    public int routeFailureCount;
    /**
     * Incremented by SaveImgTask each time both halves of an exchange finish.
     */
    public int successCount;
    // When transmitters last became empty
    public long idleAtNanos = Long.MAX_VALUE;

    public RealConnection(ConnectionPool pool, Route route) {
        this.pool = pool;
        this.route = route;
    }
}
