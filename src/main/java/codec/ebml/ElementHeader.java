/*
 * Mutable holder of element header fields with a ten-byte buffer.
 */
package codec.ebml;

public final class ElementHeader {

    public boolean isValid;
    public int elementId;
    public long value;
    public int length;
    public int flags;
    public int depth;
    public final byte[] buffer = new byte[10];
}
