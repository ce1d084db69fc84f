package app.media.activity;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;

import flc.ast.BaseAc;
import flc.ast.R;

/**
 * One completion listener per screen type. The type must match the activity class or the cast
 * throws. Each case returns the screen to a stopped state.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int type;
    public final BaseAc activity;

    public PlaybackCompletionListener(BaseAc baseAc, int type) {
        this.type = type;
        this.activity = baseAc;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.type) {
            case 0:
                CompressActivity activity = (CompressActivity) this.activity;
                activity.mDataBinding.tvCurrentTime.setText(activity.getText(R.string.video_init_time));
                activity.mDataBinding.tvTotalTime.setText(TimeUtils.millis2String(CompressActivity.getVideoLength(activity), activity.getString(R.string.video_time_format)));
                activity.mDataBinding.seekBar.setProgress(0);
                activity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_play);
                // Seeking to 1 ms puts the player back at the start, so the next play begins from
                // the beginning.
                mediaPlayer.seekTo(1);
                // The timer is stopped so the progress bar and time label stop advancing after
                // playback ends.
                CompressActivity.stopProgressUpdates(activity);
                return;
            case 1:
                Cut2Activity activity2 = (Cut2Activity) this.activity;
                activity2.mDataBinding.tvCurrentTime.setText(activity2.getText(R.string.video_init_time));
                activity2.mDataBinding.tvTotalTime.setText(TimeUtils.millis2String(Cut2Activity.getVideoLength(activity2), activity2.getString(R.string.video_time_format)));
                activity2.mDataBinding.seekBar.setProgress(0);
                activity2.mDataBinding.ivPlay.setImageResource(R.drawable.ic_play);
                mediaPlayer.seekTo(1);
                Cut2Activity.stopProgressUpdates(activity2);
                return;
            case 2:
                CutActivity activity3 = (CutActivity) this.activity;
                activity3.mDataBinding.tvCurrentTime.setText(activity3.getText(R.string.video_init_time));
                activity3.mDataBinding.tvTotalTime.setText(TimeUtils.millis2String(CutActivity.getVideoLength(activity3), activity3.getString(R.string.video_time_format)));
                activity3.mDataBinding.seekBar.setProgress(0);
                activity3.mDataBinding.ivPlay.setImageResource(R.drawable.ic_play);
                mediaPlayer.seekTo(1);
                CutActivity.callStopTime(activity3);
                return;
            case 3:
                FilterActivity activity4 = (FilterActivity) this.activity;
                activity4.mDataBinding.tvCurrentTime.setText(activity4.getText(R.string.video_init_time));
                activity4.mDataBinding.tvTotalTime.setText(TimeUtils.millis2String(FilterActivity.getVideoLength(activity4), activity4.getString(R.string.video_time_format)));
                activity4.mDataBinding.seekBar.setProgress(0);
                activity4.mDataBinding.ivPlay.setImageResource(R.drawable.ic_play);
                mediaPlayer.seekTo(1);
                FilterActivity.callStopTime(activity4);
                return;
            case 4:
                PreviewVideoActivity activity5 = (PreviewVideoActivity) this.activity;
                activity5.mDataBinding.currentTimeText.setText(activity5.getText(R.string.video_init_time));
                activity5.mDataBinding.durationText.setText(TimeUtils.millis2String(PreviewVideoActivity.getVideoLength(activity5), activity5.getString(R.string.video_time_format)));
                activity5.mDataBinding.seekBar.setProgress(0);
                activity5.mDataBinding.playButton.setImageResource(R.drawable.ic_play);
                mediaPlayer.seekTo(1);
                PreviewVideoActivity.requestStopTime(activity5);
                return;
            case 5:
                RotateActivity activity6 = (RotateActivity) this.activity;
                activity6.mDataBinding.startTimeText.setText(activity6.getText(R.string.video_init_time));
                activity6.mDataBinding.endTimeText.setText(TimeUtils.millis2String(RotateActivity.getVideoLength(activity6), activity6.getString(R.string.video_time_format)));
                activity6.mDataBinding.seekBar.setProgress(0);
                activity6.mDataBinding.playButton.setImageResource(R.drawable.ic_play);
                mediaPlayer.seekTo(1);
                RotateActivity.requestStopTime(activity6);
                return;
            // Speed, Split and Upend reset only the current time and the bar. Their total time
            // label is left unchanged.
            case 6:
                SpeedActivity activity7 = (SpeedActivity) this.activity;
                activity7.mDataBinding.tvCurrentTime.setText(activity7.getText(R.string.video_init_time));
                activity7.mDataBinding.sbSpeed.setProgress(0);
                activity7.mDataBinding.ivSpeedPlay.setImageResource(R.drawable.ic_play);
                mediaPlayer.seekTo(1);
                SpeedActivity.stopTimer(activity7);
                return;
            case 7:
                SplitActivity activity8 = (SplitActivity) this.activity;
                activity8.mDataBinding.tvCurrentTime.setText(activity8.getText(R.string.video_init_time));
                activity8.mDataBinding.seekBar.setProgress(0);
                // After the first part finishes, continue with the second part if there is one
                if (SplitActivity.getPlay(activity8) != 0 || TextUtils.isEmpty(SplitActivity.getPathV2(activity8))) {
                    activity8.mDataBinding.ivPlay.setImageResource(R.drawable.ic_play);
                    mediaPlayer.seekTo(1);
                    SplitActivity.stopTimer(activity8);
                    return;
                }
                // If setPlayFlag did not make getPlay() nonzero, completion of the second part
                // would start it again rather than stop.
                SplitActivity.setPlayFlag(activity8);
                SplitActivity.setPlayerFor(activity8, SplitActivity.getPathV2(activity8), SplitActivity.getLengthV2(activity8));
                activity8.mDataBinding.videoView.start();
                // The timer keeps running across the switch, so the time display continues into
                // the second part.
                SplitActivity.startTimer(activity8);
                return;
            case 8:
                TextActivity activity9 = (TextActivity) this.activity;
                activity9.mDataBinding.tvCurrentTime.setText(activity9.getText(R.string.video_init_time));
                activity9.mDataBinding.tvTotalTime.setText(TimeUtils.millis2String(TextActivity.getVideoLength(activity9), activity9.getString(R.string.video_time_format)));
                activity9.mDataBinding.seekBar.setProgress(0);
                activity9.mDataBinding.ivPlay.setImageResource(R.drawable.ic_play);
                mediaPlayer.seekTo(1);
                TextActivity.stopTimer(activity9);
                return;
            default:
                UpendActivity activity10 = (UpendActivity) this.activity;
                activity10.mDataBinding.tvCurrentTime.setText(activity10.getText(R.string.video_init_time));
                activity10.mDataBinding.seekBar.setProgress(0);
                activity10.mDataBinding.ivPlay.setImageResource(R.drawable.ic_play);
                mediaPlayer.seekTo(1);
                UpendActivity.stopTimer(activity10);
                return;
        }
    }
}
