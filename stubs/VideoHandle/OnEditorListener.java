// Stand-in for the EpMedia (VideoHandle) editor listener: progress, success and failure of one ffmpeg run.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    /** progress runs from 0 to 1 */
    void onProgress(float progress);
}
