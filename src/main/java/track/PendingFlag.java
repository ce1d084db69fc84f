/*
 * volatile makes a write on one thread visible to reads on others.
 */
package track;

/**
 * Whether a run is scheduled: the scheduler sets pending before it posts a BackgroundTask of
 * kind 3, and that task clears it.
 */
public final class PendingFlag {
    public volatile boolean pending;
}
