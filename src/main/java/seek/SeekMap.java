/*
 * Adds two byte-position queries to Seekable for data that maps positions to times.
 */
package seek;

import seeking.Seekable;

public interface SeekMap extends Seekable {

    // The time in microseconds at a byte position
    long getPositionUs(long position);

    // The end of the data, or -1 when unset
    long getMinimumPosition();
}
