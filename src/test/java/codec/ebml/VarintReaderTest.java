/*
 * Tests VarintReader.readVarint on an in-memory ExtractorInput, including its state after a read
 * throws part way.
 */
package codec.ebml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import extractor.ExtractorInput;
import java.io.EOFException;
import java.io.UncheckedIOException;
import org.junit.Test;

public class VarintReaderTest {

    // Bytes up to limit are readable; raising limit lets more data arrive.
    static final class ByteInput implements ExtractorInput {
        final byte[] data;
        int position;
        int limit;

        ByteInput(int... bytes) {
            data = new byte[bytes.length];
            for (int i = 0; i < bytes.length; i++) {
                data[i] = (byte) bytes[i];
            }
            limit = data.length;
        }

        @Override
        public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
            // Returns false only when no byte at all is left and end of input is allowed. A read
            // running past limit throws, as a truncated stream would.
            if (length > 0 && position == limit && allowEndOfInput) {
                return false;
            }
            if (position + length > limit) {
                throw new UncheckedIOException(new EOFException());
            }
            System.arraycopy(data, position, target, offset, length);
            position += length;
            return true;
        }
    }

    private final VarintReader reader = new VarintReader();

    @Test
    public void readVarint() {
        ByteInput input = new ByteInput(0x41, 0x02);
        // 0x41 marks a two-byte varint. With the marker stripped, 0x01 0x02 gives 258.
        assertEquals(258, reader.readVarint(input, false, true, 8));
        assertEquals(2, input.position);
        assertEquals(0, reader.state);
        assertEquals(2, reader.varintLength);
    }

    @Test
    public void readsOneToEightBytesWithOrWithoutMarker() {
        ByteInput input = new ByteInput(0x81, 0x1A, 0x45, 0xDF, 0xA3, 0x01, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF);
        assertEquals(1, reader.readVarint(input, false, true, 8));
        // A false third argument keeps the marker: 0x1A45DFA3 is read whole as 440786851.
        assertEquals(440786851, reader.readVarint(input, false, false, 8));
        // 0x01 marks eight bytes. Stripping it leaves seven 0xFF bytes, that is 2^56 - 1.
        assertEquals(72057594037927935L, reader.readVarint(input, false, true, 8));
    }

    @Test
    public void endOfInputAndTooLongVarint() {
        assertEquals(-1, reader.readVarint(new ByteInput(), true, true, 8));
        ByteInput input = new ByteInput(0x41, 0x02);
        // 0x41 asks for 2 bytes against a maximum of 1, so the call returns -2 after consuming
        // only that first byte.
        assertEquals(-2, reader.readVarint(input, false, true, 1));
        assertEquals(1, input.position);
        assertEquals(0, reader.state);
    }

    @Test
    public void zeroFirstByteThrows() {
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> reader.readVarint(new ByteInput(0x00), false, true, 8));
        // A zero first byte has no length bit in the first 8, so the state resets and varintLength
        // is -1.
        assertEquals("No valid varint length mask found", e.getMessage());
        assertEquals(0, reader.state);
        assertEquals(-1, reader.varintLength);
    }

    @Test
    public void resumesAfterFailedRead() {
        ByteInput input = new ByteInput(0x41, 0x02);
        // Only the first byte is readable, so the second read throws while state 1 remembers the
        // first byte. After limit is raised, the next call continues from the second byte.
        input.limit = 1;
        assertThrows(UncheckedIOException.class, () -> reader.readVarint(input, false, true, 8));
        assertEquals(1, reader.state);
        input.limit = 2;
        assertEquals(258, reader.readVarint(input, false, true, 8));
        assertEquals(0, reader.state);
    }
}
