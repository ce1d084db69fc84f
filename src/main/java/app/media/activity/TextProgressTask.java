/*
 * Runnable for TextActivity whose action depends on type.
 */
package app.media.activity;

import com.blankj.utilcode.util.TimeUtils;

import flc.ast.R;

public final class TextProgressTask implements Runnable {

    public final int type;
    public final TextActivity activity;

    public TextProgressTask(TextActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Type 0 copies the playback position into the time label and seek bar, then
                // reposts itself every 500 ms until it is removed from the handler.
                activity.mDataBinding.tvCurrentTime.setText(TimeUtils.millis2String(activity.mDataBinding.videoView.getCurrentPosition(), activity.getString(R.string.zuitanjian_calculatetime)));
                activity.mDataBinding.seekBar.setProgress(activity.mDataBinding.videoView.getCurrentPosition());
                TextActivity.getHandler(activity).postDelayed(this, 500L);
                return;
            default:
                // Any other type calls triggerSave once and does not repost.
                TextActivity.triggerSave(this.activity);
                return;
        }
    }
}
