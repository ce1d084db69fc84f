package matroska;

/**
 * Receives the elements that the EBML reader parses.
 */
public interface TrackHandler {
}
