package extractor;

/**
 * Source of bytes for the extractors. Errors are thrown unchecked, e.g. an
 * UncheckedIOException wrapping an EOFException, so callers need no throws clause.
 */
public interface ExtractorInput {

    /**
     * Copies exactly length bytes into target from offset and returns true. Returns false only
     * when allowEndOfInput is true and the input ended before any byte was read; an end reached
     * part-way, or with allowEndOfInput false, throws. A length of 0 reads nothing and returns
     * true.
     */
    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput);
}
