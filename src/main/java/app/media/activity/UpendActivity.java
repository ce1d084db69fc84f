/*
 * Plays a chosen video, reverses it into a new file on request, and saves the current video. A
 * ProgressTicker posted to this screen's Handler keeps the seek bar and time label in step with
 * playback. The source path comes in the VideoPath extra and is copied to oldPath, so the original
 * can be restored after a reversal. Static accessors let other classes in the package read or
 * replace videoPath and start or stop the ticker. While videoPath is null or empty, nothing is set
 * up and every click is ignored.
 */
package app.media.activity;

import VideoHandle.EpEditor;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.AppContext;
import com.blankj.utilcode.util.TimeUtils;
import saver.ExportHelper;
import editor.EditorListener;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityUpendBinding;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

public class UpendActivity extends BaseAc<ActivityUpendBinding> {

    private String videoPath = "";
    /**
     * Duration in milliseconds from MediaUtil, used as the seek bar maximum and the total-time
     * label. It is read only once, in initView.
     */
    private long videoLength;

    /**
     * Path of the video the screen opened with. The ivOriginal button copies it back into
     * videoPath.
     */
    private String oldPath = "";
    private final Handler mHandler = new Handler();
    /**
     * A single ticker instance, so stopTime can remove it by identity. Type 6 sends it to
     * ProgressTicker's UpendActivity branch.
     */
    private final Runnable mTaskUpdateTime = new ProgressTicker(this, 6);

    public static Handler getHandler(UpendActivity activity) {
        return activity.mHandler;
    }

    public static String getVideoPath(UpendActivity activity) {
        return activity.videoPath;
    }

    public static void setVideoPath(UpendActivity activity, String videoPath) {
        activity.videoPath = videoPath;
    }

    public static void startTimer(UpendActivity activity) {
        activity.startTime();
    }

    public static void stopTimer(UpendActivity activity) {
        activity.stopTime();
    }

    @Override
    public int onCreate() {
        return R.layout.activity_upend;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivBack.setOnClickListener(new FinishClickListener(this, 17));
        mDataBinding.ivSave.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.ivOriginal.setOnClickListener(this);
        mDataBinding.ivUpend.setOnClickListener(this);

        videoPath = getIntent().getStringExtra("VideoPath");
        if (!TextUtils.isEmpty(videoPath)) {
            videoLength = MediaUtil.getDuration(videoPath);
            oldPath = videoPath;
            setPlayer();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View view) {
        if (!TextUtils.isEmpty(videoPath)) {
            switch (view.getId()) {
                // play / pause
                case R.id.ivPlay:
                  if (mDataBinding.videoView.isPlaying()) {
                      mDataBinding.ivPlay.setImageResource(R.drawable.ic_play);
                      mDataBinding.videoView.pause();
                      stopTime();
                  } else {
                      mDataBinding.ivPlay.setImageResource(R.drawable.ic_pause);
                      mDataBinding.videoView.start();
                      startTime();
                  }
                    break;
                // save
                case R.id.ivSave:
                    mDataBinding.ivSave.setEnabled(false);
                    saveVideo();
                    break;
                // back to the original video
                case R.id.ivOriginal:
                    // Restores the opened file and restarts it from the 1 ms mark. startTime posts
                    // the ticker even if it is already running; stopTime's removeCallbacks clears
                    // every pending copy.
                    videoPath = oldPath;
                    mDataBinding.ivPlay.setImageResource(R.drawable.ic_pause);
                    mDataBinding.videoView.setVideoPath(videoPath);
                    mDataBinding.videoView.seekTo(1);
                    mDataBinding.videoView.start();
                    startTime();
                    break;
                // reverse
                case R.id.ivUpend:
                    // Disabling the button first keeps a second tap from starting another
                    // reversal.
                    mDataBinding.ivUpend.setEnabled(false);
                    startUpend();
                    break;
                default:
                    break;
            }
        }
    }

    private void saveVideo() {
        showDialog(getString(R.string.cut_ing));
        RxUtil.create(new UpendExportCallback(this));
    }

    private void setPlayer() {
        // The max is the duration in milliseconds. ProgressTicker sets the current position, so
        // progress and max share the unit that seekTo takes.
        mDataBinding.seekBar.setMax((int) videoLength);
        mDataBinding.tvTotalTime.setText(TimeUtils.millis2String(videoLength, getString(R.string.video_time_format)));
        mDataBinding.seekBar.setOnSeekBarChangeListener(new PlaybackSeekListener(this, 8));
        mDataBinding.videoView.setVideoPath(videoPath);
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.setOnCompletionListener(new PlaybackCompletionListener(this, 9));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts the video from the 1 ms mark and restarts the ticker. onStop
        // removes the ticker, so no ticks run while the screen is stopped.
        mDataBinding.videoView.seekTo(1);
        mDataBinding.ivPlay.setImageResource(R.drawable.ic_pause);
        mDataBinding.videoView.start();
        startTime();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopTime();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTime();
        // Deletes the contents of the work and MyPreview folders under the app's internal files
        // path when the screen is destroyed.
        com.blankj.utilcode.util.FileUtils.deleteAllInDir(com.blankj.utilcode.util.PathUtils.getInternalAppFilesPath() + "/work");
        com.blankj.utilcode.util.FileUtils.deleteAllInDir(com.blankj.utilcode.util.PathUtils.getInternalAppFilesPath() + "/MyPreview");
    }

    private void startTime() {
        //开始计时
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        //停止计时
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    private void startUpend() {
        // Reverses the current videoPath, which may already be an earlier reversal, into a new
        // path that WorkPathUtil derives from it. The result goes to an EditorListener built with
        // code 2, the shared SpeedVideoSaver and a TaskCallback with code 5.
        ExportHelper speedVideoSaver = AppContext.SpeedVideoSaver;
        String srcPath = videoPath;
        TaskCallback callback = new TaskCallback(this, 5);
        String outPath = WorkPathUtil.generateVideoFilePath(srcPath);
        EpEditor.reverse(srcPath, outPath, true, true, new EditorListener(2, outPath, speedVideoSaver, callback));
    }
}
