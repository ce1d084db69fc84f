/*
 * Receives EpEditor's progress, success and failure for two exports and hands each event to the
 * main looper. Type 15 results go to FilterLoadedTask, with 0 for success and 1 for failure. Any
 * other type closes the dialog and either opens the preview of outputPath or shows a failure
 * toast. Progress, for either type, is shown as a percentage in the owner activity's dialog.
 */
package callback;

import VideoHandle.OnEditorListener;

import android.os.Handler;
import android.os.Looper;

import app.media.activity.FilterLoadedTask;
import app.media.activity.PreviewVideoActivity;
import app.media.activity.TextPreviewCallback;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;
import flc.ast.R;

/**
 * EpEditor listener of the filter (type 15, owner FilterActivity) and text (type 16, owner
 * TextPreviewCallback) exports. Shows the progress; a filter result goes to FilterLoadedTask, a
 * text result opens the preview.
 */
public class ExportCallback implements OnEditorListener {
    public final Object owner;
    public final String outputPath;
    public final int type;
    public final boolean flag;

    public ExportCallback(Object owner, String outputPath, int type, boolean flag) {
        this.owner = owner;
        this.outputPath = outputPath;
        this.type = type;
        this.flag = flag;
    }

    private BaseAc activity() {
        // An owner that is not a TextPreviewCallback must be a BaseAc, or the cast throws.
        return owner instanceof TextPreviewCallback ? ((TextPreviewCallback) owner).activity : (BaseAc) owner;
    }

    private static void post(Runnable task) {
        // Every body runs on the main thread because it touches dialogs, toasts and activity
        // starts.
        new Handler(Looper.getMainLooper()).post(task);
    }

    @Override
    public void onSuccess() {
        // Only type 15 goes to FilterLoadedTask. Every other type takes the preview path below.
        if (type == 15) {
            post(new FilterLoadedTask(this, 0));
            return;
        }
        post(() -> {
            activity().dismissDialog();
            // Set before the activity starts, because PreviewVideoActivity reads the path from
            // this static field.
            PreviewVideoActivity.videoPath = outputPath;
            activity().startActivity(PreviewVideoActivity.class);
        });
    }

    @Override
    public void onFailure() {
        if (type == 15) {
            post(new FilterLoadedTask(this, 1));
            return;
        }
        post(() -> {
            activity().dismissDialog();
            ToastUtils.showShort(R.string.processed_failed);
        });
    }

    @Override
    public void onProgress(float progress) {
        // A progress of 0.42 shows as the cut_ing text, then 42, then the percent text. The cast
        // truncates, so 0.999 shows as 99.
        post(() -> activity().showDialog(activity().getString(R.string.cut_ing) + (int) (progress * 100) + activity().getString(R.string.percent)));
    }
}
