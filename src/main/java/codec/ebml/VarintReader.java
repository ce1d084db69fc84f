/*
 * Reads EBML variable-length integers, where the leading set bit of the first byte gives the total
 * byte count. readVarint reads the first byte, finds the length, reads the remaining bytes into
 * buffer and decodes them. state and varintLength carry over between calls only when a read throws
 * partway through.
 */
package codec.ebml;

import extractor.ExtractorInput;

public final class VarintReader {

    public static final long[] LENGTH_MASKS = new long[]{
        0x80L, 0x40L, 0x20L, 0x10L, 0x8L, 0x4L, 0x2L, 0x1L
    };
    public final byte[] buffer = new byte[8];
    public int state;
    public int varintLength;

    // The position of the highest set bit in the first byte gives the varint length
    public static int lengthFromMask(int firstByte) {
        for (int i = 0; i < 8; i++) {
            long mask = LENGTH_MASKS[i];
            if ((mask & (long) firstByte) != 0L) {
                // Example: first byte 0x1A first matches 0x10, the fourth mask, so the length is
                // 4; 0x00 matches no mask and gives -1.
                return i + 1;
            }
        }
        return -1;
    }

    public static long decodeVarint(boolean removeMarker, int length, byte[] bytes) {
        long value = (long) (bytes[0] & 255);
        if (removeMarker) {
            // Clears the length marker; for example, length 2 with bytes 0x40 0x7F gives 127, or
            // 16511 when the marker is kept.
            value &= ~LENGTH_MASKS[length - 1];
        }
        for (int i = 1; i < length; i++) {
            value = (value << 8L) | (long) (bytes[i] & 255);
        }
        return value;
    }

    // Returns -1 at end of input and -2 when the varint is longer than maxLength
    public final long readVarint(ExtractorInput input, boolean allowEof, boolean removeMarker, int maxLength) {
        if (state == 0) {
            boolean success = input.readFully(buffer, 0, 1, allowEof);
            if (!success) {
                return -1L;
            }
            int length = lengthFromMask(buffer[0] & 255);
            varintLength = length;
            if (length == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            // Set after the first byte, so a call repeated after the next read throws reuses that
            // byte and its length.
            state = 1;
        }
        if (varintLength > maxLength) {
            state = 0;
            // The remaining bytes are left unread, and state is reset for the next varint.
            return -2L;
        }
        if (varintLength != 1) {
            input.readFully(buffer, 1, varintLength - 1, false);
        }
        state = 0;
        return decodeVarint(removeMarker, varintLength, buffer);
    }
}
