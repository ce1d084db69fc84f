/*
 * Connects a Source, copied by a separate reader thread, to a Cache that clients read while it is
 * still filling. The reader appends under stopLock and reports progress through
 * notifyNewCacheDataAvailable. That wakes any client blocked in read and, when the percentage
 * changes, tells the listener. shutdown sets stopped and closes the cache under stopLock, then
 * wakes the waiting clients so they return -1. Errors counted by the reader make waiting clients
 * fail instead of waiting forever.
 */
package cache;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A source copied into a cache by a reader (a BackgroundTask of kind 4 on its own thread), and
 * read by clients while it fills.
 */
public class ProxyCache {
    private static final Logger LOGGER = Logger.getLogger(ProxyCache.class.getName());
    // A client read gives up once the reader failed this many times
    private static final int MAX_READ_SOURCE_ATTEMPTS = 1;

    public interface CacheListener {
        void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
    }

    public final Cache cache;
    public final Source source;
    // Held by the reader from its stop check to its append, and by shutdown()
    public final Object stopLock = new Object();
    /**
     * Clients wait on this lock. New data and shutdown both call notifyAll on it.
     */
    private final Object waitLock = new Object();
    /**
     * Only read() looks at this count here, and it counts reader failures.
     */
    public final AtomicInteger readSourceErrorsCount = new AtomicInteger();
    public volatile boolean stopped;
    // -1 while unknown
    public volatile int percentsAvailable = -1;
    /**
     * volatile so that a listener set on one thread is seen by the reader thread that reports
     * progress.
     */
    public volatile CacheListener listener;

    public ProxyCache(Source source, Cache cache) {
        this.source = source;
        this.cache = cache;
    }

    /**
     * Reads up to length bytes at offset into buffer, waiting while the reader has not yet cached
     * them. Returns -1 at the end of the source or once shut down.
     */
    public int read(byte[] buffer, long offset, int length) throws IOException {
        synchronized (waitLock) {
            // Waits while the byte at offset is not cached yet and the source is not finished.
            // With 4096 bytes stored, a read at 4096 waits and a read at 4095 goes ahead. At 100
            // percent it stops waiting, and reading past the end gives -1.
            while (!stopped && cache.available() <= offset && percentsAvailable != 100) {
                int errors = readSourceErrorsCount.get();
                if (errors >= MAX_READ_SOURCE_ATTEMPTS) {
                    throw new IOException("Error reading source " + errors + " times");
                }
                try {
                    // The one-second limit makes the loop check stopped and the error count again,
                    // even when no notify arrives.
                    waitLock.wait(1000);
                } catch (InterruptedException e) {
                    throw new InterruptedIOException("Waiting for source data was interrupted");
                }
            }
        }
        // Once stopped, the cache is closed, so the method returns -1 rather than reading from it.
        return stopped ? -1 : cache.read(buffer, offset, length);
    }

    // Stops the reader before its next append and closes the cache
    public void shutdown() {
        // Taking stopLock makes shutdown wait for any append already under way, so the cache is
        // never closed in the middle of a write.
        synchronized (stopLock) {
            stopped = true;
            try {
                cache.close();
            } catch (IOException e) {
                onError(e);
            }
        }
        // Wakes blocked clients so they see stopped and return without waiting out their timeout.
        synchronized (waitLock) {
            waitLock.notifyAll();
        }
    }

    public void notifyNewCacheDataAvailable(long cacheAvailable, long sourceAvailable) {
        // A length not yet known leaves the percentage unknown
        if (sourceAvailable >= 0) {
            // 512 cached of 2048 gives 25. An empty source, with a length of 0, counts as 100 and
            // so as complete. The listener hears only changes, and it is called before the field
            // is updated.
            int percents = sourceAvailable == 0 ? 100 : (int) (cacheAvailable * 100 / sourceAvailable);
            if (percents != percentsAvailable) {
                onCachePercentsAvailableChanged(percents);
            }
            percentsAvailable = percents;
        }
        synchronized (waitLock) {
            waitLock.notifyAll();
        }
    }

    public void onCachePercentsAvailableChanged(int percents) {
        // The volatile field is read once, so the null check and the call use the same listener
        // even if it is replaced in the meantime.
        CacheListener l = listener;
        if (l != null) {
            l.onCacheAvailable(cache.getFile(), source.url, percents);
        }
    }

    public void closeSource() {
        try {
            source.close();
        } catch (IOException e) {
            // A failed close is only logged, so callers can always call this during cleanup.
            onError(new IOException("Error closing source " + source.url, e));
        }
    }

    // Logs e: an interruption at debug level, anything else as an error
    public static void onError(Throwable e) {
        // SocketTimeoutException is a subclass of InterruptedIOException, so it is excluded by
        // name and timeouts are still logged as SEVERE.
        boolean interrupted = e instanceof InterruptedIOException && !(e instanceof SocketTimeoutException);
        LOGGER.log(interrupted ? Level.FINE : Level.SEVERE, "ProxyCache error", e);
    }
}
