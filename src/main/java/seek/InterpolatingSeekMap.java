/*
 * Seek map built from two parallel sorted arrays, times and positions, converting between them by
 * linear interpolation. interpolate works in either direction: getPositionUs maps through timesUs
 * to positions, while getSeekPoints maps through positions to timesUs after clamping the request
 * to the duration. Millisecond and microsecond conversions wrap each call.
 */
package seek;

import util.NumberUtils;

import time.TimeUnits;

import android.util.Pair;

import seeking.SeekPosition;
import seeking.SeekPositionPair;

public final class InterpolatingSeekMap implements SeekMap {
    public final long durationUs;
    public final long[] positions;
    public final long[] timesUs;

    public InterpolatingSeekMap(long durationUs, long[] timesUs, long[] positions) {
        this.timesUs = timesUs;
        this.positions = positions;
        // an unset duration is taken from the last entry
        this.durationUs = durationUs == TimeUnits.TIME_UNSET ? TimeUnits.msToUs(positions[positions.length - 1]) : durationUs;
    }

    public static Pair<Long, Long> interpolate(long value, long[] from, long[] to) {
        double fraction;
        // The floor index picks the bracketing pair; at the last entry the floor pair itself is
        // returned, with no interpolation.
        int index = NumberUtils.binarySearchFloor(from, value, true);
        long fromFloor = from[index];
        long toFloor = to[index];
        int next = index + 1;
        if (next == from.length) {
            return Pair.create(Long.valueOf(fromFloor), Long.valueOf(toFloor));
        }
        long fromNext = from[next];
        long toNext = to[next];
        // Equal neighbouring keys give a fraction of 0 instead of dividing by zero. Example: from
        // {0,100}, to {0,1000} and value 25 give fraction 0.25 and the result (25, 250).
        if (fromNext == fromFloor) {
            fraction = 0.0d;
        } else {
            fraction = ((double) value - fromFloor) / (fromNext - fromFloor);
        }
        return Pair.create(Long.valueOf(value), Long.valueOf(toFloor + ((long) (fraction * (toNext - toFloor)))));
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final long getPositionUs(long position) {
        return TimeUnits.msToUs(interpolate(position, this.timesUs, this.positions).second.longValue());
    }

    @Override
    public final long getMinimumPosition() {
        return -1L;
    }

    @Override
    public final SeekPositionPair getSeekPoints(long timeUs) {
        Pair<Long, Long> result = interpolate(TimeUnits.usToMs(NumberUtils.clamp(timeUs, 0L, this.durationUs)), this.positions, this.timesUs);
        SeekPosition point = new SeekPosition(TimeUnits.msToUs(result.first.longValue()), result.second.longValue());
        // Both points are the same, so no bracketing pair is offered.
        return new SeekPositionPair(point, point);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }
}
