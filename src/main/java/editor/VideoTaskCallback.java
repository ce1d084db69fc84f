/*
 * Receives a video task's outcome: the output path on success, nothing on failure, and progress in
 * whole percent.
 */
package editor;

/**
 * Result of one video task, delivered on the main thread.
 */
public interface VideoTaskCallback {
    void onSuccess(String outputPath);

    void onFailure();

    /** percent runs from 0 to 100 */
    void onProgress(int percent);
}
