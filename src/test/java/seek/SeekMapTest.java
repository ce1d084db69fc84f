/*
 * Unit tests for ConstantBitrateSeekMap and InterpolatingSeekMap, checking duration, byte-to-time
 * mapping and the seek points chosen for a target time. Each expected value is worked from the
 * constructor numbers or the byte and time tables.
 */
package seek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import seeking.SeekPosition;
import seeking.SeekPositionPair;
import org.junit.Test;

public class SeekMapTest {
    /**
     * Marks a duration as not set, both as a constructor argument and as a result.
     */
    private static final long UNSET = -9223372036854775807L;
    // Byte positions and the times in ms at them
    private static final long[] BYTES = {0, 1000, 3000};
    /**
     * Entries at the same index belong together: byte 1000 is at 500 ms and byte 3000 at 1000 ms.
     */
    private static final long[] MS = {0, 500, 1000};

    private static SeekPositionPair pair(long timeUs, long position, long nextTimeUs, long nextPosition) {
        return new SeekPositionPair(new SeekPosition(timeUs, position), new SeekPosition(nextTimeUs, nextPosition));
    }

    private static SeekPositionPair point(long timeUs, long position) {
        return pair(timeUs, position, timeUs, position);
    }

    @Test
    public void constantBitrateSeekMap() {
        // The asserted values fit 128,000 bit/s, 417-byte frames, 1,000,100 bytes of input and
        // data starting at byte 100, so each data byte lasts 62.5 µs.
        ConstantBitrateSeekMap map = new ConstantBitrateSeekMap(128000, 417, 1_000_100, 100);
        // 1,000,000 data bytes × 62.5 µs = 62.5 s.
        assertEquals(62_500_000, map.getDurationUs());
        // Position 16,100 is 16,000 data bytes, 16,000 × 62.5 µs = 1 s; for the seek below, 38 ×
        // 417 = 15,846 bytes give position 15,946 at 990,375 µs and the 39th frame starts at
        // 16,363, 1,016,437 µs.
        assertEquals(1_000_000, map.getPositionUs(16100));
        // 16,000 bytes round down to 38 frames; the next frame follows as the target lies past them
        assertEquals(pair(990375, 15946, 1016437, 16363), map.getSeekPoints(1_000_000));
    }

    @Test
    public void constantBitrateAtStartEndAndUnknownLength() {
        ConstantBitrateSeekMap map = new ConstantBitrateSeekMap(128000, 417, 1_000_100, 100);
        // Position 50 lies before the data at byte 100, and the time is held at 0 rather than
        // going negative.
        assertEquals(0, map.getPositionUs(50));
        assertEquals(point(0, 100), map.getSeekPoints(0));
        // Clamped to one frame before the end, with no next frame inside the data
        assertEquals(point(62473937, 999683), map.getSeekPoints(100_000_000));

        // With the length given as -1 the map cannot seek, has no duration and sends every target
        // to the data start.
        ConstantBitrateSeekMap unknown = new ConstantBitrateSeekMap(128000, -1, -1, 100);
        assertFalse(unknown.isSeekable());
        assertEquals(UNSET, unknown.getDurationUs());
        assertEquals(point(0, 100), unknown.getSeekPoints(5_000_000));
    }

    @Test
    public void interpolatingSeekMap() {
        InterpolatingSeekMap map = new InterpolatingSeekMap(UNSET, BYTES, MS);
        // The duration is the last table time, 1000 ms.
        assertEquals(1_000_000, map.getDurationUs());
        // Byte 2000 is halfway from 1000 to 3000, so the time is halfway from 500 to 1000 ms: 750
        // ms.
        assertEquals(750_000, map.getPositionUs(2000));
        // 250 ms is halfway from 0 to 500 ms, giving byte 500 as a single point.
        assertEquals(point(250_000, 500), map.getSeekPoints(250_000));
    }

    @Test
    public void interpolatingAtStartEndAndEqualEntries() {
        // A negative target is held to the first entry.
        assertEquals(point(0, 0), new InterpolatingSeekMap(UNSET, BYTES, MS).getSeekPoints(-5));
        // Past the table the last entry is returned, not the target
        assertEquals(point(1_000_000, 3000), new InterpolatingSeekMap(2_000_000, BYTES, MS).getSeekPoints(1_500_000));
        // 50 matches two equal entries at indices 1 and 2; the result pairs it with the first
        // one's value, 10.
        assertEquals(android.util.Pair.create(50L, 10L),
                InterpolatingSeekMap.interpolate(50, new long[]{0, 50, 50, 100}, new long[]{0, 10, 20, 30}));
    }
}
