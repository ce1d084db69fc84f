/*
 * Finishes a filter export on the FilterActivity held in the ExportCallback's owner field. On
 * success it loads the exported file into videoView and plays it. On failure it only reports the
 * error.
 */
package app.media.activity;

import com.blankj.utilcode.util.ToastUtils;

import callback.ExportCallback;
import flc.ast.R;

public final class FilterLoadedTask implements Runnable {

    public final int action;

    public final ExportCallback holder;

    public FilterLoadedTask(ExportCallback holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Action 0 is success. Any other action is failure, which only closes the dialog,
        // re-enables rvFilter and shows a toast.
        switch (action) {
            case 0:
                FilterActivity activity = (FilterActivity) holder.owner;
                activity.dismissDialog();
                // The activity's stored video path becomes the export output. The getVideoPath
                // call two lines below then reads the new file, and so does the preview step in
                // FilterProgressTask.
                FilterActivity.setVideoPath(activity, holder.outputPath);
                activity.mDataBinding.ivPlay.setImageResource(R.drawable.index);
                activity.mDataBinding.videoView.setVideoPath(FilterActivity.getVideoPath(activity));
                // Playback begins from position 1 ms rather than 0, before start is called.
                activity.mDataBinding.videoView.seekTo(1);
                activity.mDataBinding.videoView.start();
                FilterActivity.callStartTime(activity);
                activity.mDataBinding.rvFilter.setEnabled(true);
                break;
            default:
                FilterActivity activity1 = (FilterActivity) holder.owner;
                activity1.dismissDialog();
                activity1.mDataBinding.rvFilter.setEnabled(true);
                ToastUtils.showShort(R.string.processed_failed);
                break;
        }
    }
}
