/*
 * What a seekable source answers: whether it can seek, its duration, and the points near a time.
 */
package seeking;

public interface Seekable {

    // False when the data cannot be seeked, e.g. its length is unknown
    boolean isSeekable();

    // -9223372036854775807 when unknown
    long getDurationUs();

    SeekPositionPair getSeekPoints(long timeUs);
}
