/*
 * Plays a picked video under a crop frame and exports the framed area as a new video through
 * EpEditor. initView reads the VideoPath extra and sets up the player and a layout-change listener
 * on the video view only when that extra is non-empty. Saving maps the crop frame from view
 * coordinates to source pixels, using mVideoOriWidth and mVideoOriHeight, which other classes set
 * through the static setters. A type 1 ProgressTicker on mHandler updates the time display, and
 * play, pause, onResume and onStop start or stop it along with playback.
 */
package app.media.activity;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;

import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.AppContext;

import com.blankj.utilcode.util.TimeUtils;

import editor.EditorListener;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityCut2Binding;

import saver.ExportHelper;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.WorkPathUtil;

public class Cut2Activity extends BaseAc<ActivityCut2Binding> {

    private final Handler mHandler = new Handler();
    /**
     * Source pixel size used to scale the crop; both stay 0 until the setters run, and until then
     * every crop value comes out 0.
     */
    private int mVideoOriHeight;
    private int mVideoOriWidth;
    /**
     * Milliseconds, used as the seek bar maximum and for the total-time label.
     */
    private long videoLength;
    private String videoPath;

    /**
     * Type 1 ticker, posted and removed on mHandler.
     */
    private final Runnable mTaskUpdateTime = new ProgressTicker(this, 1);

    public static Handler getHandler(Cut2Activity activity) {
        return activity.mHandler;
    }

    // Maps the crop frame to video pixels; the Rect holds x, y, width and height
    private Rect getCropValueInfo() {
        // The code reads cutArr as left, top, right and bottom in view pixels and divides them by
        // the frame rectangle's width and height.
        float[] cutArr = this.mDataBinding.cropView.getCutArr();
        float cutLeft = cutArr[0];
        float cutTop = cutArr[1];
        float cutRight = cutArr[2];
        float cutBottom = cutArr[3];
        int rectWidth = this.mDataBinding.cropView.getRectWidth();
        int rectHeight = this.mDataBinding.cropView.getRectHeight();
        float frameWidth = (float) rectWidth;
        float leftRatio = cutLeft / frameWidth;
        float frameHeight = (float) rectHeight;
        float topRatio = cutTop / frameHeight;
        int oriWidth = this.mVideoOriWidth;
        int oriHeight = this.mVideoOriHeight;
        // Example: frame 100,50,300,250 in a 400x400 rectangle over a 1920x1080 source gives
        // ratios 0.25 and 0.125, so x 480, y 135, width (0.75-0.25)*1920 = 960 and height
        // (0.625-0.125)*1080 = 540; each value is truncated to int.
        return new Rect((int) (((float) oriWidth) * leftRatio), (int) (((float) oriHeight) * topRatio), (int) (((cutRight / frameWidth) - leftRatio) * ((float) oriWidth)), (int) (((cutBottom / frameHeight) - topRatio) * ((float) oriHeight)));
    }

    private void gotoPreview() {
        // Shows the wait dialog with a starting value of 0 before the export begins.
        showDialog(getString(R.string.export_wait, "0" + getString(R.string.zuichu_calculateyp)));
        Rect cropValueInfo = getCropValueInfo();
        ExportHelper exportHelper = AppContext.SpeedVideoSaver;
        String path = this.videoPath;
        // Here right and bottom carry the width and height, as getCropValueInfo packs them, not
        // the Rect edges.
        float cropWidth = (float) cropValueInfo.right;
        float cropHeight = (float) cropValueInfo.bottom;
        float cropX = (float) cropValueInfo.left;
        float cropY = (float) cropValueInfo.top;
        TaskCallback taskCallback = new TaskCallback(this, 1);
        EpVideo epVideo = new EpVideo(path);
        // crop takes the width and height first, then x and y.
        epVideo.crop(cropWidth, cropHeight, cropX, cropY);
        String generateVideoFilePath = WorkPathUtil.generateVideoFilePath(path);
        // EditorListener type 2 receives the output path, the shared SpeedVideoSaver and
        // TaskCallback type 1.
        EpEditor.exec(epVideo, new EpEditor.OutputOption(generateVideoFilePath), new EditorListener(2, generateVideoFilePath, exportHelper, taskCallback));
    }

    public static long getVideoLength(Cut2Activity activity) {
        return activity.videoLength;
    }

    public static void setVideoOriHeight(Cut2Activity activity, int mVideoOriHeight) {
        activity.mVideoOriHeight = mVideoOriHeight;
    }

    public static void setVideoOriWidth(Cut2Activity activity, int mVideoOriWidth) {
        activity.mVideoOriWidth = mVideoOriWidth;
    }

    public static void stopProgressUpdates(Cut2Activity activity) {
        activity.stopTime();
    }

    private void setCut2() {
        // LayoutChangeListener type 0 is called whenever the video view's layout bounds change.
        this.mDataBinding.videoView.addOnLayoutChangeListener(new LayoutChangeListener(this, 0));
    }

    private void setPlayer() {
        this.mDataBinding.seekBar.setMax((int) this.videoLength);
        this.mDataBinding.tvCurrentTime.setText(getText(R.string.zuitanjian_calculateyp));
        this.mDataBinding.tvTotalTime.setText(TimeUtils.millis2String(this.videoLength, getString(R.string.zuitanjian_calculatetime)));
        // Seek changes go to PlaybackSeekListener; the prepared listener is set only after the
        // path.
        this.mDataBinding.seekBar.setOnSeekBarChangeListener(new PlaybackSeekListener(this, 0));
        this.mDataBinding.videoView.setVideoPath(this.videoPath);
        this.mDataBinding.videoView.seekTo(1);
        this.mDataBinding.videoView.setOnCompletionListener(new PlaybackCompletionListener(this, 1));
        this.mDataBinding.videoView.setOnPreparedListener(new PreparedListener(this, 1));
    }

    private void startTime() {
        this.mHandler.post(this.mTaskUpdateTime);
    }

    private void stopTime() {
        this.mHandler.removeCallbacks(this.mTaskUpdateTime);
    }

    /**
     * No data step; all setup happens in initView.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, this.mDataBinding.event1Container);
        this.mDataBinding.ivCut2Back.setOnClickListener(new FinishClickListener(this, 1));
        this.mDataBinding.btnSave.setOnClickListener(this);
        this.mDataBinding.ivPlay.setOnClickListener(this);
        String stringExtra = getIntent().getStringExtra("VideoPath");
        this.videoPath = stringExtra;
        // With no path, neither the player nor the crop listener is set, and every click is
        // ignored.
        if (!TextUtils.isEmpty(stringExtra)) {
            this.videoLength = MediaUtil.getDuration(this.videoPath);
            setPlayer();
            setCut2();
        }
    }

    @Override
    public void onClickCallback(View view) {
        if (!TextUtils.isEmpty(this.videoPath)) {
            int id = view.getId();
            if (id == R.id.glbd) {
                // Disabled first so that repeated presses do not start another export while one
                // runs.
                this.mDataBinding.btnSave.setEnabled(false);
                gotoPreview();
            } else if (id == R.id.ivPlay) {
                // The icon, playback and ticker switch together.
                if (this.mDataBinding.videoView.isPlaying()) {
                    this.mDataBinding.ivPlay.setImageResource(R.drawable.ic_bofang_zant);
                    this.mDataBinding.videoView.pause();
                    stopTime();
                    return;
                }
                this.mDataBinding.ivPlay.setImageResource(R.drawable.ic_testxuanz_testxuanz);
                this.mDataBinding.videoView.start();
                startTime();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticking, then deletes the /work and /MyPreview folders under PathUtils.getInternalAppFilesPath().
        stopTime();
        com.blankj.utilcode.util.FileUtils.deleteAllInDir(com.blankj.utilcode.util.PathUtils.getInternalAppFilesPath() + "/work");
        com.blankj.utilcode.util.FileUtils.deleteAllInDir(com.blankj.utilcode.util.PathUtils.getInternalAppFilesPath() + "/MyPreview");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume plays again from 1 ms and restarts the ticker; onStop stops it.
        this.mDataBinding.videoView.seekTo(1);
        this.mDataBinding.ivPlay.setImageResource(R.drawable.ic_testxuanz_testxuanz);
        this.mDataBinding.videoView.start();
        startTime();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopTime();
    }

    @Override
    public int onCreate() {
        return R.layout.activity_cut2;
    }
}
