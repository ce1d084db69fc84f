/*
 * Holds the parsing state for EBML elements and reads fixed-length big-endian unsigned values into
 * a reusable 8-byte scratch buffer.
 */
package codec.ebml;

import extractor.ExtractorInput;

import java.util.ArrayDeque;

import matroska.TrackHandler;

public final class EbmlReader {

    public final ArrayDeque stack = new ArrayDeque();
    public final VarintReader varintReader = new VarintReader();
    public final byte[] scratch = new byte[8];
    public TrackHandler track;
    public int elementId;
    public int elementSize;
    public long elementOffset;

    // Reads length bytes and combines them big-endian into one value
    public final long readBytesAsLong(ExtractorInput input, int length) {
        // length can be at most 8, the scratch size; a length of 0 gives 0.
        byte[] data = this.scratch;
        input.readFully(data, 0, length, false);
        long value = 0L;
        for (int i = 0; i < length; i++) {
            byte current = data[i];
            // Masking with 255 stops sign extension; for example, bytes 0x01 0xFF give 511, not
            // -1.
            value = (value << 8L) | (long) (current & 255);
        }
        return value;
    }
}
