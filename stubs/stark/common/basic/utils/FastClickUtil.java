// Stand-in for the app maker's framework (not served): stark.common.basic.utils.FastClickUtil.
package stark.common.basic.utils;

import android.os.SystemClock;

/** Tells a click that follows the previous one too closely (within 500 ms). */
public class FastClickUtil {
    private static final long MIN_INTERVAL_MS = 500;
    private static long lastClick = -MIN_INTERVAL_MS;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClick < MIN_INTERVAL_MS;
        lastClick = now;
        return fast;
    }
}
