/*
 * Immutable value that pairs a time with a byte position and is compared by both fields.
 */
package seeking;

/**
 * A point to seek to: a time and the byte position where it starts.
 */
public final class SeekPosition {
    public final long timeUs;
    public final long position;

    public SeekPosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SeekPosition)) {
            return false;
        }
        SeekPosition other = (SeekPosition) o;
        return timeUs == other.timeUs && position == other.position;
    }

    @Override
    public int hashCode() {
        // Mixes both fields, so two points with the same time but different positions usually hash
        // apart.
        return 31 * Long.hashCode(timeUs) + Long.hashCode(position);
    }

    @Override
    public String toString() {
        // Prints, for example, [timeUs=1000, position=0] for logs.
        return "[timeUs=" + timeUs + ", position=" + position + "]";
    }
}
