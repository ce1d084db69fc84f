/*
 * Shows a picked video with playback controls and lets the user set resolution and bitrate
 * sliders. It shows an estimated output size and compresses the video through EpEditor. initView
 * reads the VideoPath extra and wires the player and both sliders only when that extra is
 * non-empty. The public static accessors expose the private fields, such as the scale factors,
 * bitrate, size and dimensions, to other classes. A ProgressTicker posted on mHandler drives the
 * time display, and play, pause, onResume and onStop start or stop it along with playback.
 */
package app.media.activity;

import VideoHandle.EpEditor;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.AppContext;

import com.blankj.utilcode.util.TimeUtils;

import editor.EditorListener;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityCompressBinding;

import saver.ExportHelper;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.MediaMetadataInfo;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

public class CompressActivity extends BaseAc<ActivityCompressBinding> {

    /**
     * Created with the activity on the main thread, so posted ticks run on that thread and can
     * update views.
     */
    private final Handler mHandler = new Handler();
    private MediaMetadataInfo mMetadataInfo;
    private int mOriVideoBitrate;
    /**
     * Passed unchanged to EpEditor.videoCompress; it stays 0 until setVideoBitrate runs.
     */
    private int mVideoBitrate;
    /**
     * Original size in bytes, the base of the size estimate in updateCompressFileSize.
     */
    private long mVideoSize;
    /**
     * Source dimensions come from setVideoWidth and setVideoHeight and are scaled in
     * videoCompress.
     */
    private int videoHeight;
    /**
     * Treated as milliseconds by the seek bar range and millis2String; it stays 0 when no path is
     * given.
     */
    private long videoLength;
    private int videoWidth;

    /**
     * Starts empty so the click check sees no video; initView overwrites it with the intent extra,
     * which may be null.
     */
    private String videoPath = "";

    /**
     * Posted by startTime and removed by stopTime on mHandler.
     */
    private final Runnable mTaskUpdateTime = new ProgressTicker(this, 0);
    /**
     * Both factors start at 1.0, so before any slider moves, the estimate equals the original size
     * and the output keeps the source dimensions.
     */
    private float mResolutionScale = 1.0f;
    private float mBitrateScale = 1.0f;

    public static Handler getHandler(CompressActivity activity) {
        return activity.mHandler;
    }

    public static MediaMetadataInfo getMetadataInfo(CompressActivity activity) {
        return activity.mMetadataInfo;
    }

    public static int getOriVideoBitrate(CompressActivity activity) {
        return activity.mOriVideoBitrate;
    }

    public static float getResolutionScale(CompressActivity activity) {
        return activity.mResolutionScale;
    }

    public static long getVideoSize(CompressActivity activity) {
        return activity.mVideoSize;
    }

    public static long getVideoLength(CompressActivity activity) {
        return activity.videoLength;
    }

    public static String getVideoPath(CompressActivity activity) {
        return activity.videoPath;
    }

    public static void setBitrateScale(CompressActivity activity, float mBitrateScale) {
        activity.mBitrateScale = mBitrateScale;
    }

    public static void setMetadataInfo(CompressActivity activity, MediaMetadataInfo mMetadataInfo) {
        activity.mMetadataInfo = mMetadataInfo;
    }

    public static void setOriVideoBitrate(CompressActivity activity, int mOriVideoBitrate) {
        activity.mOriVideoBitrate = mOriVideoBitrate;
    }

    public static void setResolutionScale(CompressActivity activity, float mResolutionScale) {
        activity.mResolutionScale = mResolutionScale;
    }

    public static void setVideoBitrate(CompressActivity activity, int mVideoBitrate) {
        activity.mVideoBitrate = mVideoBitrate;
    }

    public static void setVideoSize(CompressActivity activity, long mVideoSize) {
        activity.mVideoSize = mVideoSize;
    }

    /**
     * The bitrate slider starts at its maximum of 90 and shows a fixed label until it moves;
     * SeekBarListener type 1 handles its changes.
     */
    private void setBTL() {
        this.mDataBinding.tvBitratePercent.setText(R.string.zuijingluyi_calculatept);
        this.mDataBinding.sbBitrate.setMax(90);
        this.mDataBinding.sbBitrate.setProgress(90);
        this.mDataBinding.sbBitrate.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
    }

    /**
     * Same setup as setBTL, but for the resolution slider, with SeekBarListener type 0.
     */
    private void setFBL() {
        this.mDataBinding.tvResolutionPercent.setText(getText(R.string.zuijingluyi_calculatept));
        this.mDataBinding.sbResolution.setMax(90);
        this.mDataBinding.sbResolution.setProgress(90);
        this.mDataBinding.sbResolution.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
    }

    private void setPlayer() {
        // The seek bar range equals the duration, so progress can be set straight from the
        // playback position.
        this.mDataBinding.seekBar.setMax((int) this.videoLength);
        this.mDataBinding.tvCurrentTime.setText(getText(R.string.zuitanjian_calculateyp));
        this.mDataBinding.tvTotalTime.setText(TimeUtils.millis2String(this.videoLength, getString(R.string.zuitanjian_calculatetime)));
        this.mDataBinding.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 2));
        this.mDataBinding.videoView.setVideoPath(this.videoPath);
        // Moves to 1 ms before any playback starts.
        this.mDataBinding.videoView.seekTo(1);
        this.mDataBinding.videoView.setOnCompletionListener(new PlaybackCompletionListener(this, 0));
    }

    private void startTime() {
        // post runs the ticker as soon as the main thread is free.
        this.mHandler.post(this.mTaskUpdateTime);
    }

    private void stopTime() {
        // Removes every pending post of the ticker, so calling it when nothing is queued has no
        // effect.
        this.mHandler.removeCallbacks(this.mTaskUpdateTime);
    }

    public static void setVideoHeight(CompressActivity activity, int videoHeight) {
        activity.videoHeight = videoHeight;
    }

    public static void setVideoWidth(CompressActivity activity, int videoWidth) {
        activity.videoWidth = videoWidth;
    }

    // Estimates the output size from the original size and both scale factors
    private void updateCompressFileSize() {
        // Example: 10,485,760 bytes at resolution scale 0.5 and bitrate scale 0.8 gives 4,194,304
        // bytes, which is formatted to two decimals in the fitting unit (4 MB here).
        String sizeText = com.blankj.utilcode.util.ConvertUtils.byte2FitMemorySize((long) (((float) this.mVideoSize) * this.mResolutionScale * this.mBitrateScale), 2);
        this.mDataBinding.tvCompressSize.setText(getText(R.string.yuyan_choose) + sizeText);
    }

    public static void stopProgressUpdates(CompressActivity activity) {
        activity.stopTime();
    }

    /**
     * Scales both source dimensions by the same resolution factor and truncates toward zero, so
     * 1920x1080 at 0.5 gives 960x540. The bitrate is passed as set, not scaled here.
     */
    private void videoCompress() {
        float width = (float) this.videoWidth;
        float resolutionScale = this.mResolutionScale;
        int height = (int) (((float) this.videoHeight) * resolutionScale);
        ExportHelper exportHelper = AppContext.SpeedVideoSaver;
        String path = this.videoPath;
        int videoBitrate = this.mVideoBitrate;
        TaskCallback taskCallback = new TaskCallback(this, 0);
        // The output path is derived from the source path.
        String generateVideoFilePath = WorkPathUtil.generateVideoFilePath(path);
        // EditorListener type 2 receives the output path, the shared SpeedVideoSaver and
        // TaskCallback type 0.
        EpEditor.videoCompress(path, generateVideoFilePath, (int) (width * resolutionScale), height, videoBitrate, new EditorListener(2, generateVideoFilePath, exportHelper, taskCallback));
    }

    public static void refreshCompressFileSize(CompressActivity activity) {
        activity.updateCompressFileSize();
    }

    @Override
    public void initData() {
        RxUtil.create(new MetadataCallback(this));
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, this.mDataBinding.event1Container);
        this.mDataBinding.ivCompressBack.setOnClickListener(new FinishClickListener(this, 0));
        // The activity handles save and play clicks itself in onClickCallback.
        this.mDataBinding.btnSave.setOnClickListener(this);
        this.mDataBinding.ivPlay.setOnClickListener(this);
        String stringExtra = getIntent().getStringExtra("VideoPath");
        this.videoPath = stringExtra;
        // With no path, the player, the prepared listener and both sliders stay unset, and
        // onClickCallback ignores every click.
        if (!TextUtils.isEmpty(stringExtra)) {
            this.videoLength = MediaUtil.getDuration(this.videoPath);
            setPlayer();
            this.mDataBinding.videoView.setOnPreparedListener(new PreparedListener(this, 0));
            setFBL();
            setBTL();
        }
    }

    @Override
    public void onClickCallback(View view) {
        if (!TextUtils.isEmpty(this.videoPath)) {
            int id = view.getId();
            if (id == R.id.glbc) {
                // Disabled first so that repeated presses do not start another compression while
                // one runs.
                this.mDataBinding.btnSave.setEnabled(false);
                videoCompress();
            } else if (id == R.id.ivPlay) {
                // The icon, playback and ticker switch together, so the time display stops on
                // pause and resumes on start.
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
        // Stops ticking before deleting the /work and /MyPreview folders under PathUtils.getInternalAppFilesPath().
        stopTime();
        com.blankj.utilcode.util.FileUtils.deleteAllInDir(com.blankj.utilcode.util.PathUtils.getInternalAppFilesPath() + "/work");
        com.blankj.utilcode.util.FileUtils.deleteAllInDir(com.blankj.utilcode.util.PathUtils.getInternalAppFilesPath() + "/MyPreview");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume plays again from 1 ms and restarts the ticker; onStop stops the ticker to
        // match.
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
        // Returns the layout resource for this screen.
        return R.layout.activity_compress;
    }
}
