/*
 * Forwards OnEditorListener callbacks to a VideoTaskCallback, posting each through
 * helper.runOnUiThread. Success carries outputPath, failure carries nothing, and progress arrives
 * as a fraction that is turned into a whole percent.
 */
package editor;

import VideoHandle.OnEditorListener;

import saver.ExportHelper;

/**
 * Passes an EpEditor run's progress and result on to a VideoTaskCallback, on the main thread.
 */
public class EditorListener implements OnEditorListener {
    public final int type;
    public final String outputPath;
    private final ExportHelper helper;
    private final VideoTaskCallback callback;

    public EditorListener(int type, String outputPath, ExportHelper helper, VideoTaskCallback callback) {
        this.type = type;
        this.outputPath = outputPath;
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        helper.runOnUiThread(() -> callback.onSuccess(outputPath));
    }

    @Override
    public void onFailure() {
        helper.runOnUiThread(callback::onFailure);
    }

    @Override
    public void onProgress(float progress) {
        // Truncates rather than rounds, e.g. 0.456 becomes 45 and 1.0 becomes 100.
        helper.runOnUiThread(() -> callback.onProgress((int) (progress * 100)));
    }
}
