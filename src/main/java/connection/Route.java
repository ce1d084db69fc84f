/*
 * Identifies the way to a server by four values: target URI, proxy selector, chosen proxy and
 * socket address. Two routes are equal only when all four are, which is what lets
 * ConnectionPool.failedRoutes hold each failing route once.
 */
package connection;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.Objects;

/**
 * How a connection reaches its server: the target, the proxy chosen by proxySelector, and the
 * socket address connected to.
 */
public final class Route {
    public final URI uri;
    public final ProxySelector proxySelector;
    public final Proxy proxy;
    public final InetSocketAddress socketAddress;

    public Route(URI uri, ProxySelector proxySelector, Proxy proxy, InetSocketAddress socketAddress) {
        this.uri = uri;
        this.proxySelector = proxySelector;
        this.proxy = proxy;
        this.socketAddress = socketAddress;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Route)) {
            return false;
        }
        Route other = (Route) o;
        // proxySelector may be null and compares through Objects.equals; the other three fields
        // are dereferenced and so must be non-null.
        return uri.equals(other.uri) && Objects.equals(proxySelector, other.proxySelector)
                && proxy.equals(other.proxy) && socketAddress.equals(other.socketAddress);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields equals compares, keeping set lookups consistent with
        // equality.
        return Objects.hash(uri, proxySelector, proxy, socketAddress);
    }
}
