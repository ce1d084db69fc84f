/*
 * Immutable pair of seek points that is compared, hashed and printed as one unit.
 */
package seeking;

/**
 * The seek points around a target time. Both are the same point when it is exact.
 */
public final class SeekPositionPair {
    public final SeekPosition first;
    public final SeekPosition second;

    public SeekPositionPair(SeekPosition first, SeekPosition second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SeekPositionPair)) {
            return false;
        }
        SeekPositionPair other = (SeekPositionPair) o;
        // Both points must be non-null, because equals, hashCode and toString all call methods on
        // them.
        return first.equals(other.first) && second.equals(other.second);
    }

    @Override
    public int hashCode() {
        return 31 * first.hashCode() + second.hashCode();
    }

    @Override
    public String toString() {
        // An exact hit prints a single point, e.g. [[timeUs=0, position=0]]; otherwise both points
        // are printed, separated by a comma.
        return "[" + first + (first.equals(second) ? "" : ", " + second) + "]";
    }
}
