/*
 * Maps between playback time and byte offset for data that arrives at one fixed bitrate, using
 * bytes × 8,000,000 / bitrate in both directions. The constructor derives size and duration once.
 * Seek points are aligned down to whole frames inside the data range, and an unknown end position
 * makes the map unseekable, sending every seek to the data start.
 */
package seek;

import util.NumberUtils;

import time.TimeUnits;

import seeking.SeekPosition;
import seeking.SeekPositionPair;
import seeking.Seekable;

public final class ConstantBitrateSeekMap implements SeekMap, Seekable {
    public final int bitrate;
    public final int bytesPerFrame;
    public final long dataEndPosition;
    public final long dataSize;
    public final long dataStartPosition;
    public final long durationUs;

    public ConstantBitrateSeekMap(int bitrate, int bytesPerFrame, long dataEndPosition, long dataStartPosition) {
        this.dataEndPosition = dataEndPosition;
        this.dataStartPosition = dataStartPosition;
        // A bytesPerFrame of -1 becomes 1, so seek offsets then align to single bytes.
        this.bytesPerFrame = bytesPerFrame == -1 ? 1 : bytesPerFrame;
        this.bitrate = bitrate;
        if (dataEndPosition == -1) {
            this.dataSize = -1L;
            // unknown duration
            this.durationUs = TimeUnits.TIME_UNSET;
            return;
        }
        long dataSize = dataEndPosition - dataStartPosition;
        this.dataSize = dataSize;
        // Example: 160,000 bytes at 128,000 bits/s gives 160,000 × 8,000,000 / 128,000 =
        // 10,000,000 µs; a negative size gives 0.
        this.durationUs = (Math.max(0L, dataSize) * 8000000) / bitrate;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final long getMinimumPosition() {
        return -1L;
    }

    @Override
    public final long getPositionUs(long position) {
        return (Math.max(0L, position - this.dataStartPosition) * 8000000) / this.bitrate;
    }

    @Override
    public final SeekPositionPair getSeekPoints(long timeUs) {
        long dataSize = this.dataSize;
        if (dataSize == -1) {
            long dataStartPosition = this.dataStartPosition;
            SeekPosition point = new SeekPosition(0L, dataStartPosition);
            return new SeekPositionPair(point, point);
        }
        int bitrate = this.bitrate;
        long frameSize = this.bytesPerFrame;
        // Converts time to bytes, then rounds down to a frame multiple, and the clamp below keeps
        // a whole frame inside the data; bitrate * timeUs is computed as a long.
        long alignedOffset = frameSize * (((bitrate * timeUs) / 8000000) / frameSize);
        long position = this.dataStartPosition + NumberUtils.clamp(alignedOffset, 0L, dataSize - frameSize);
        long pointTimeUs = (Math.max(0L, position - this.dataStartPosition) * 8000000) / bitrate;
        SeekPosition point = new SeekPosition(pointTimeUs, position);
        // When the aligned point falls before the target, the next frame is offered as the second
        // point, but only if it begins before dataEndPosition.
        if (pointTimeUs < timeUs) {
            long nextPosition = position + this.bytesPerFrame;
            if (nextPosition < this.dataEndPosition) {
                return new SeekPositionPair(point, new SeekPosition((Math.max(0L, nextPosition - this.dataStartPosition) * 8000000) / bitrate, nextPosition));
            }
        }
        return new SeekPositionPair(point, point);
    }

    @Override
    public final boolean isSeekable() {
        return this.dataSize != -1;
    }
}
