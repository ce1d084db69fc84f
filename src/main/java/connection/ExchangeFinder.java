/*
 * Holds the pool that finds a call's connections, and a flag guarded by that pool which records a
 * stream failure.
 */
package connection;

/**
 * Finds the connection for a call's exchanges. After a stream failure the call may retry on
 * another route or connection.
 */
public final class ExchangeFinder {
    public final ConnectionPool connectionPool;
    // Guarded by connectionPool
    public boolean hasStreamFailure;

    public ExchangeFinder(ConnectionPool connectionPool) {
        this.connectionPool = connectionPool;
    }
}
