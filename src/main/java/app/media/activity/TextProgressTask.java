package app.media.activity;

import com.blankj.utilcode.util.TimeUtils;

import flc.ast.R;

public final class TextProgressTask implements Runnable {

    public final int type;
    public final TextActivity activity;

    public TextProgressTask(TextActivity textActivity, int i) {
        this.type = i;
        this.activity = textActivity;
    }

    @Override
    public final void run() {
        // Type 0 updates the time label and progress bar, then reposts itself every 500 ms until
        // it is removed from the handler. Any other type saves once.
        switch (this.type) {
            case 0:
                TextActivity textActivity = this.activity;
                textActivity.mDataBinding.tvCurrentTime.setText(TimeUtils.millis2String(textActivity.mDataBinding.videoView.getCurrentPosition(), textActivity.getString(R.string.zuitanjian_calculatetime)));
                textActivity.mDataBinding.seekBar.setProgress(textActivity.mDataBinding.videoView.getCurrentPosition());
                TextActivity.getHandler(textActivity).postDelayed(this, 500L);
                return;
            default:
                TextActivity.triggerSave(this.activity);
                return;
        }
    }
}
