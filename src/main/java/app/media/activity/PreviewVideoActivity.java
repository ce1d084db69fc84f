/*
 * The seek bar's range equals the video length in milliseconds, so a progress value maps directly
 * to a playback position. A ticker Runnable posted on mHandler drives progress updates. startTime
 * posts it and stopTime removes it, so pausing, dragging and onDestroy halt updates, while
 * resuming playback or finishing a drag restarts them. Helper classes reach the handler, the
 * length and stopTime through static accessors, because those members are private. Saving disables
 * its button and runs a save task after a one-second delay.
 */
package app.media.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.TimeUtils;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityPreviewVideoBinding;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.MediaUtil;

/**
 * Plays the video at the static videoPath, which the caller sets before starting this screen, and
 * copies it into the works folder (/MyWorks) on save.
 */
public class PreviewVideoActivity extends BaseAc<ActivityPreviewVideoBinding> {
    /**
     * Static so the launching screen can set it before this activity exists; an empty value skips
     * player setup entirely.
     */
    public static String videoPath = "";
    /**
     * Length in milliseconds from MediaUtil.getDuration; stays 0 when videoPath is empty.
     */
    private long videoLength;

    private final Handler mHandler = new Handler();
    /**
     * Reposts itself every 500 ms until stopTime removes it.
     */
    private final Runnable mTaskUpdateTime = new ProgressTicker(this, 3);

    // Accessors used by the helper classes of this screen
    public static Handler getHandler(PreviewVideoActivity activity) {
        return activity.mHandler;
    }

    public static long getVideoLength(PreviewVideoActivity activity) {
        return activity.videoLength;
    }

    public static void requestStopTime(PreviewVideoActivity activity) {
        activity.stopTime();
    }

    private void setPlayer() {
        // Cast to int for the seek bar, so the max is the length in ms; a 90 s clip gives 90000.
        mDataBinding.seekBar.setMax((int) videoLength);
        mDataBinding.currentTimeText.setText(getText(R.string.video_init_time));
        mDataBinding.durationText.setText(TimeUtils.millis2String(videoLength, getString(R.string.video_time_format)));
        mDataBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress over max, times the length. Since max equals the length, this gives
                    // back the progress: 45000 of 90000 becomes 45000 ms.
                    double scale = progress * 1.0 / seekBar.getMax();
                    long newValue = (long) (scale * videoLength);
                    mDataBinding.currentTimeText.setText(TimeUtils.millis2String(newValue, getString(R.string.video_time_format)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops ticker updates so they do not move the thumb while the user drags.
                stopTime();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                double scale = seekBar.getProgress() * 1.0 / seekBar.getMax();
                long newValue = (long) (scale * videoLength);
                // Seeks only when the drag ends, then restarts the ticker.
                mDataBinding.videoView.seekTo((int) newValue);
                startTime();
            }
        });

        mDataBinding.videoView.setVideoPath(videoPath);
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.setOnCompletionListener(new PlaybackCompletionListener(this, 4));
    }

    private void saveVideo() {
        showDialog(getString(R.string.export_save_processing));
        Handler handler = new Handler();
        handler.postDelayed(new PreviewSaveTask(this), 1000);
    }

    private void startTime() {
        // removeCallbacks in stopTime removes every pending post of this ticker.
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_preview_video;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);

        mDataBinding.backButton.setOnClickListener(new FinishClickListener(this,7));
        mDataBinding.playButton.setOnClickListener(this);
        mDataBinding.previewSaveButton.setOnClickListener(this);

        if (!TextUtils.isEmpty(videoPath)) {
            videoLength = MediaUtil.getDuration(videoPath);
            setPlayer();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivPlay:
                // The icon shows the opposite state: play while paused, pause while playing.
                if (mDataBinding.videoView.isPlaying()) {
                    mDataBinding.playButton.setImageResource(R.drawable.play_ic);
                    mDataBinding.videoView.pause();
                    stopTime();
                } else {
                    mDataBinding.playButton.setImageResource(R.drawable.pause_ic);
                    mDataBinding.videoView.start();
                    startTime();
                }
                break;
            case R.id.previewSaveButton:
                // Kept disabled while the delayed save task is pending.
                mDataBinding.previewSaveButton.setEnabled(false);
                saveVideo();
                break;
        }
    }

    /**
     * on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each resume rewinds to 1 ms and autoplays, so returning to this screen restarts the
        // video from the start.
        mDataBinding.videoView.seekTo(1);
        mDataBinding.playButton.setImageResource(R.drawable.pause_ic);
        mDataBinding.videoView.start();
        startTime();
    }

    /**
     * on destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending ticker post so it does not run after the screen is gone.
        stopTime();
    }
}
