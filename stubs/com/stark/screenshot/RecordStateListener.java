// Stand-in for the screen recording library's recorder state listener (com.stark.screenshot).
package com.stark.screenshot;

/**
 * Told on the main thread when a recording starts and when it has been written. The path is the
 * written clip, or null when writing failed.
 */
public interface RecordStateListener {
    void onStartRecord();

    void onStopRecord(String path);
}
