// Stand-in for the app maker's framework (not served): stark.common.basic.utils.TimeUtil.
package stark.common.basic.utils;

import java.util.Locale;

public class TimeUtil {

    /** A duration in milliseconds as HH:mm:ss, e.g. 3723000 → "01:02:03". */
    public static String getHHmmss(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
