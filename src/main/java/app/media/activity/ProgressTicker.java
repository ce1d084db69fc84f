/*
 * Refreshes the playback clock and seek bar of a video screen, then reschedules itself every 500
 * ms on that screen's Handler. This forms a polling loop that lasts until the screen removes the
 * runnable from the Handler. The int type picks which activity class the stored BaseAc is cast to
 * and which views are read, so one Runnable class serves several players. A screen holds a single
 * instance and posts it to start the loop, as UpendActivity does in startTime and stopTime.
 */
package app.media.activity;

import com.blankj.utilcode.util.TimeUtils;

import flc.ast.BaseAc;
import flc.ast.R;

public final class ProgressTicker implements Runnable {
    /**
     * Branch code: 0 to 5 name specific activities, and any other value, such as the 6 that
     * UpendActivity passes, takes the default UpendActivity branch. If type does not match the
     * real activity class, the task throws ClassCastException when it runs.
     */
    public final int type;
    public final BaseAc activity;

    public ProgressTicker(BaseAc activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // The bar takes the position in milliseconds.
                CompressActivity compressActivity = (CompressActivity) this.activity;
                // The position is read twice, once for the label and once for the bar, so the two
                // values can differ by the time between the calls. A position of 75000 ms sets the
                // bar to 75000 and the label to that time in the video_time_format pattern.
                compressActivity.mDataBinding.tvCurrentTime.setText(TimeUtils.millis2String(compressActivity.mDataBinding.videoView.getCurrentPosition(), compressActivity.getString(R.string.video_time_format)));
                compressActivity.mDataBinding.seekBar.setProgress(compressActivity.mDataBinding.videoView.getCurrentPosition());
                // Reposting this same object keeps the loop going. Handler.removeCallbacks with
                // this instance is what the screens' stop methods use to end it. The next tick
                // comes about half a second later.
                CompressActivity.getHandler(compressActivity).postDelayed(this, 500L);
                return;
            case 1:
                Cut2Activity cut2Activity = (Cut2Activity) this.activity;
                cut2Activity.mDataBinding.tvCurrentTime.setText(TimeUtils.millis2String(cut2Activity.mDataBinding.videoView.getCurrentPosition(), cut2Activity.getString(R.string.video_time_format)));
                cut2Activity.mDataBinding.seekBar.setProgress(cut2Activity.mDataBinding.videoView.getCurrentPosition());
                Cut2Activity.getHandler(cut2Activity).postDelayed(this, 500L);
                return;
            case 2:
                CutActivity cutActivity = (CutActivity) this.activity;
                cutActivity.mDataBinding.tvCurrentTime.setText(TimeUtils.millis2String(cutActivity.mDataBinding.videoView.getCurrentPosition(), cutActivity.getString(R.string.video_time_format)));
                cutActivity.mDataBinding.seekBar.setProgress(cutActivity.mDataBinding.videoView.getCurrentPosition());
                CutActivity.getHandler(cutActivity).postDelayed(this, 500L);
                return;
            case 3:
                PreviewVideoActivity previewVideoActivity = (PreviewVideoActivity) this.activity;
                previewVideoActivity.mDataBinding.currentTimeText.setText(TimeUtils.millis2String(previewVideoActivity.mDataBinding.videoView.getCurrentPosition(), previewVideoActivity.getString(R.string.video_time_format)));
                previewVideoActivity.mDataBinding.seekBar.setProgress(previewVideoActivity.mDataBinding.videoView.getCurrentPosition());
                PreviewVideoActivity.getHandler(previewVideoActivity).postDelayed(this, 500L);
                return;
            case 4:
                SpeedActivity speedActivity = (SpeedActivity) this.activity;
                // This screen names its views videoViewSpeed and sbSpeed instead of videoView and
                // seekBar, so it needs its own branch.
                speedActivity.mDataBinding.tvCurrentTime.setText(TimeUtils.millis2String(speedActivity.mDataBinding.videoViewSpeed.getCurrentPosition(), speedActivity.getString(R.string.video_time_format)));
                speedActivity.mDataBinding.sbSpeed.setProgress(speedActivity.mDataBinding.videoViewSpeed.getCurrentPosition());
                SpeedActivity.getHandler(speedActivity).postDelayed(this, 500L);
                return;
            case 5:
                SplitActivity splitActivity = (SplitActivity) this.activity;
                splitActivity.mDataBinding.tvCurrentTime.setText(TimeUtils.millis2String(splitActivity.mDataBinding.videoView.getCurrentPosition(), splitActivity.getString(R.string.video_time_format)));
                splitActivity.mDataBinding.seekBar.setProgress(splitActivity.mDataBinding.videoView.getCurrentPosition());
                SplitActivity.getHandler(splitActivity).postDelayed(this, 500L);
                return;
            default:
                UpendActivity upendActivity = (UpendActivity) this.activity;
                upendActivity.mDataBinding.tvCurrentTime.setText(TimeUtils.millis2String(upendActivity.mDataBinding.videoView.getCurrentPosition(), upendActivity.getString(R.string.video_time_format)));
                upendActivity.mDataBinding.seekBar.setProgress(upendActivity.mDataBinding.videoView.getCurrentPosition());
                UpendActivity.getHandler(upendActivity).postDelayed(this, 500L);
                return;
        }
    }
}
