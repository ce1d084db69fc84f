/*
 * Resets a video screen's player controls when playback reaches the end, with the integer type
 * choosing which of nine activities the shared BaseAc reference is cast to. Most branches do the
 * same things. They reset the current-time label, reset the seek bar, show the play icon, seek the
 * player to 1 ms and stop that activity's progress timer. Some branches also rewrite the
 * total-time label from the stored length. The split screen instead chains from its first clip to
 * its second clip once before stopping. A type that does not match its activity class fails on the
 * cast.
 */
package app.media.activity;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;

import flc.ast.BaseAc;
import flc.ast.R;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int type;
    public final BaseAc activity;

    public PlaybackCompletionListener(BaseAc activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Types 0 to 8 select Compress, Cut2, Cut, Filter, PreviewVideo, Rotate, Speed, Split and
        // Text. Any other value falls to UpendActivity.
        switch (this.type) {
            case 0:
                CompressActivity compressActivity = (CompressActivity) this.activity;
                compressActivity.mDataBinding.tvCurrentTime.setText(compressActivity.getText(R.string.video_init_time));
                // The total-time label is rebuilt from the activity's stored length in
                // milliseconds, using the format string resource.
                compressActivity.mDataBinding.tvTotalTime.setText(TimeUtils.millis2String(CompressActivity.getVideoLength(compressActivity), compressActivity.getString(R.string.video_time_format)));
                compressActivity.mDataBinding.seekBar.setProgress(0);
                compressActivity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_play);
                // Seeking to 1 ms rather than 0 puts the player back at the start after
                // completion.
                mediaPlayer.seekTo(1);
                // The progress updates are stopped after the seek bar is reset, so a late tick
                // cannot move the bar away from zero.
                CompressActivity.stopProgressUpdates(compressActivity);
                return;
            case 1:
                Cut2Activity cut2Activity = (Cut2Activity) this.activity;
                cut2Activity.mDataBinding.tvCurrentTime.setText(cut2Activity.getText(R.string.video_init_time));
                cut2Activity.mDataBinding.tvTotalTime.setText(TimeUtils.millis2String(Cut2Activity.getVideoLength(cut2Activity), cut2Activity.getString(R.string.video_time_format)));
                cut2Activity.mDataBinding.seekBar.setProgress(0);
                cut2Activity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_play);
                mediaPlayer.seekTo(1);
                Cut2Activity.stopProgressUpdates(cut2Activity);
                return;
            case 2:
                CutActivity cutActivity = (CutActivity) this.activity;
                cutActivity.mDataBinding.tvCurrentTime.setText(cutActivity.getText(R.string.video_init_time));
                cutActivity.mDataBinding.tvTotalTime.setText(TimeUtils.millis2String(CutActivity.getVideoLength(cutActivity), cutActivity.getString(R.string.video_time_format)));
                cutActivity.mDataBinding.seekBar.setProgress(0);
                cutActivity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_play);
                mediaPlayer.seekTo(1);
                CutActivity.callStopTime(cutActivity);
                return;
            case 3:
                FilterActivity filterActivity = (FilterActivity) this.activity;
                filterActivity.mDataBinding.tvCurrentTime.setText(filterActivity.getText(R.string.video_init_time));
                filterActivity.mDataBinding.tvTotalTime.setText(TimeUtils.millis2String(FilterActivity.getVideoLength(filterActivity), filterActivity.getString(R.string.video_time_format)));
                filterActivity.mDataBinding.seekBar.setProgress(0);
                filterActivity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_play);
                mediaPlayer.seekTo(1);
                FilterActivity.callStopTime(filterActivity);
                return;
            case 4:
                PreviewVideoActivity previewVideoActivity = (PreviewVideoActivity) this.activity;
                previewVideoActivity.mDataBinding.currentTimeText.setText(previewVideoActivity.getText(R.string.video_init_time));
                previewVideoActivity.mDataBinding.durationText.setText(TimeUtils.millis2String(PreviewVideoActivity.getVideoLength(previewVideoActivity), previewVideoActivity.getString(R.string.video_time_format)));
                previewVideoActivity.mDataBinding.seekBar.setProgress(0);
                previewVideoActivity.mDataBinding.playButton.setImageResource(R.drawable.ic_play);
                mediaPlayer.seekTo(1);
                PreviewVideoActivity.requestStopTime(previewVideoActivity);
                return;
            case 5:
                RotateActivity rotateActivity = (RotateActivity) this.activity;
                rotateActivity.mDataBinding.startTimeText.setText(rotateActivity.getText(R.string.video_init_time));
                rotateActivity.mDataBinding.endTimeText.setText(TimeUtils.millis2String(RotateActivity.getVideoLength(rotateActivity), rotateActivity.getString(R.string.video_time_format)));
                rotateActivity.mDataBinding.seekBar.setProgress(0);
                rotateActivity.mDataBinding.playButton.setImageResource(R.drawable.ic_play);
                mediaPlayer.seekTo(1);
                RotateActivity.requestStopTime(rotateActivity);
                return;
            // The speed screen resets its own seek bar and play icon but leaves its total-time
            // label as it was.
            case 6:
                SpeedActivity speedActivity = (SpeedActivity) this.activity;
                speedActivity.mDataBinding.tvCurrentTime.setText(speedActivity.getText(R.string.video_init_time));
                // The speed screen's seek bar sbSpeed is reset to 0 here like the other screens'
                // seek bars.
                speedActivity.mDataBinding.sbSpeed.setProgress(0);
                speedActivity.mDataBinding.ivSpeedPlay.setImageResource(R.drawable.ic_play);
                mediaPlayer.seekTo(1);
                SpeedActivity.stopTimer(speedActivity);
                return;
            case 7:
                // The split screen can play two clips in a row. getPlay tells which clip has just
                // ended, and getPathV2 gives the second clip's path.
                SplitActivity splitActivity = (SplitActivity) this.activity;
                splitActivity.mDataBinding.tvCurrentTime.setText(splitActivity.getText(R.string.video_init_time));
                splitActivity.mDataBinding.seekBar.setProgress(0);
                // After the first part finishes, continue with the second part if there is one
                if (SplitActivity.getPlay(splitActivity) != 0 || TextUtils.isEmpty(SplitActivity.getPathV2(splitActivity))) {
                    // This branch stops playback. It is taken when the clip that ended was not the
                    // first one (getPlay is nonzero), or when there is no second path.
                    splitActivity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_play);
                    mediaPlayer.seekTo(1);
                    SplitActivity.stopTimer(splitActivity);
                    return;
                }
                // The play flag is set before the player is switched, so the next completion stops
                // instead of switching again.
                SplitActivity.setPlayFlag(splitActivity);
                // The second clip's path and length are loaded together, so the timer and seek bar
                // follow the new clip.
                SplitActivity.setPlayerFor(splitActivity, SplitActivity.getPathV2(splitActivity), SplitActivity.getLengthV2(splitActivity));
                splitActivity.mDataBinding.videoView.start();
                // The timer is started again because this completion did not stop it. Playback
                // carries on without the user pressing play.
                SplitActivity.startTimer(splitActivity);
                return;
            case 8:
                TextActivity textActivity = (TextActivity) this.activity;
                textActivity.mDataBinding.tvCurrentTime.setText(textActivity.getText(R.string.video_init_time));
                textActivity.mDataBinding.tvTotalTime.setText(TimeUtils.millis2String(TextActivity.getVideoLength(textActivity), textActivity.getString(R.string.video_time_format)));
                textActivity.mDataBinding.seekBar.setProgress(0);
                textActivity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_play);
                mediaPlayer.seekTo(1);
                TextActivity.stopTimer(textActivity);
                return;
            // The Upend screen, like the Split and Speed screens, does not reset a total-time
            // label on completion.
            default:
                UpendActivity upendActivity = (UpendActivity) this.activity;
                upendActivity.mDataBinding.tvCurrentTime.setText(upendActivity.getText(R.string.video_init_time));
                upendActivity.mDataBinding.seekBar.setProgress(0);
                upendActivity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_play);
                mediaPlayer.seekTo(1);
                UpendActivity.stopTimer(upendActivity);
                return;
        }
    }
}
