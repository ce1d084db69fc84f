package app.media.activity;

import com.blankj.utilcode.util.W_2;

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
        // re-enables f and shows a toast.
        switch (action) {
            case 0:
                FilterActivity activity = (FilterActivity) holder.owner;
                activity.dismissDialog();
                // Store the path first, because the next steps read it back through getVideoPath.
                FilterActivity.setVideoPath(activity, (String) holder.outputPath);
                activity.mDataBinding.d.setImageResource(R.drawable.index);
                activity.mDataBinding.i.setVideoPath(FilterActivity.getVideoPath(activity));
                activity.mDataBinding.i.seekTo(1);
                activity.mDataBinding.i.start();
                // Start polling only after playback has started, so the first tick reads a live
                // position.
                FilterActivity.startTimeProxy(activity);
                activity.mDataBinding.f.setEnabled(true);
                break;
            default:
                FilterActivity activity1 = (FilterActivity) holder.owner;
                activity1.dismissDialog();
                activity1.mDataBinding.f.setEnabled(true);
                W_2.c(R.string.processed_failed);
                break;
        }
    }
}
