/*
 * Checks that EbmlReader.readBytesAsLong reads big-endian values through VarintReaderTest's
 * ByteInput.
 */
package codec.ebml;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EbmlReaderTest {

    private static long read(int length, int... bytes) {
        return new EbmlReader().readBytesAsLong(new VarintReaderTest.ByteInput(bytes), length);
    }

    @Test
    public void readBytesAsLong() {
        // 0x010203 is 1*65536 + 2*256 + 3 = 66051.
        assertEquals(66051, read(3, 0x01, 0x02, 0x03));
    }

    @Test
    public void bytesAreUnsignedExceptTopBitOfEight() {
        assertEquals(65534, read(2, 0xFF, 0xFE));
        assertEquals(Long.MIN_VALUE, read(8, 0x80, 0, 0, 0, 0, 0, 0, 0));
        assertEquals(0, read(0));
    }
}
