/*
 * Converts between milliseconds and microseconds, keeping TIME_UNSET unchanged in both directions.
 */
package time;

public final class TimeUnits {
    // An unknown time, passed through unchanged
    public static final long TIME_UNSET = -9223372036854775807L;

    private TimeUnits() {
    }

    public static long msToUs(long ms) {
        return ms == TIME_UNSET ? TIME_UNSET : ms * 1000;
    }

    public static long usToMs(long us) {
        // Integer division truncates, so 1999 us gives 1 ms.
        return us == TIME_UNSET ? TIME_UNSET : us / 1000;
    }
}
