/*
 * Plays the video named by the "VideoPath" intent extra in a VideoView, with a seek bar and time
 * labels, and shows a track view in clip mode whose sliders report the chosen start and end times.
 * Those times are kept in tailorStartTime and tailorEndTime until the tailor button passes them
 * with the path to SpeedVideoSaver.clipVideo. While the video plays, mTaskUpdateTime is posted to
 * mHandler; it is removed on pause, stop and destroy. Helper objects built with this activity
 * reach its handler, length and stopTime through the static accessors.
 */
package app.media.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.banshengyanyu.bottomtrackviewlib.ClipVideoListener;
import com.banshengyanyu.bottomtrackviewlib.TrackModel;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityCutBinding;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.MediaUtil;

import video.SpeedVideoSaver;

public class CutActivity extends BaseAc<ActivityCutBinding> implements ClipVideoListener {
    /**
     * Starts as "" but is replaced by the intent extra in initView, which can be null; each click
     * is ignored while it is null or empty.
     */
    private String videoPath;
    /**
     * Duration in milliseconds; it stays 0 when no path was given, because setPlayer is then never
     * called.
     */
    private long videoLength;
    private final Handler mHandler = new Handler();
    /**
     * The same instance is posted and removed, so removeCallbacks in stopTime matches it and
     * cancels the pending post.
     */
    private final Runnable mTaskUpdateTime;
    /**
     * Both times are 0 until a clip slider moves; saveVideo treats that pair as no range chosen.
     */
    private long tailorStartTime;
    private long tailorEndTime;

    public CutActivity() {
        videoPath = "";
        mTaskUpdateTime = new ProgressTicker(this, 2);
    }

    // Accessors used by the helper classes of this screen
    public static Handler getHandler(CutActivity activity) {
        return activity.mHandler;
    }

    /**
     * Gives helpers the duration without a setter, so only initView assigns it.
     */
    public static long getVideoLength(CutActivity activity) {
        return activity.videoLength;
    }

    public static void callStopTime(CutActivity activity) {
        activity.stopTime();
    }

    @Override
    public int onCreate() {
        return R.layout.activity_cut;
    }

    @Override
    public void initView() {

        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);

        mDataBinding.ivBack.setOnClickListener(new FinishClickListener(this, 2));
        mDataBinding.ivTailor.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);

        // getStringExtra gives null when VideoPath is absent. Only a non-empty path reaches
        // setPlayer.
        videoPath = getIntent().getStringExtra("VideoPath");
        // The duration is read before setPlayer because the seek bar maximum, the total-time label
        // and the track data all use it.
        if (!TextUtils.isEmpty(videoPath)) {
            videoLength = MediaUtil.getDuration(videoPath);
            setPlayer();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Seeking to 1 ms shows the first frame, so every resume restarts playback from the
        // beginning and sets the icon used while playing.
        mDataBinding.videoView.seekTo(1);
        mDataBinding.ivPlay.setImageResource(R.drawable.bofang);
        mDataBinding.videoView.start();
        startTime();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the pending update so it does not run while the screen is hidden; onResume posts
        // it again.
        stopTime();
    }

    //设置播放器
    private void setPlayer() {
        // The seek bar counts milliseconds, the unit the seek listener passes to seekTo.
        mDataBinding.seekBar.setMax((int) videoLength);
        mDataBinding.tvCurrentTime.setText(getText(R.string.video_default_time));
        mDataBinding.tvTotalTime.setText(TimeUtils.millis2String(videoLength, getString(R.string.video_format1)));
        mDataBinding.seekBar.setOnSeekBarChangeListener(new PlaybackSeekListener(this, 1));
        mDataBinding.videoView.setVideoPath(videoPath);
        // The initial seek shows a first frame before onResume starts playback.
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.setOnCompletionListener(new PlaybackCompletionListener(this, 2));

        //设置TrackView接口和数据
        mDataBinding.trackView.setClipVideoMode(TrackModel.ClipVideoMode.OPERATION);
        mDataBinding.trackView.setMode(TrackModel.ClipMode.CLIP);
        // The clip range starts out spanning the full duration.
        mDataBinding.trackView.setVideoData(videoLength, videoLength, videoPath);
        // Slider moves now call the clip callbacks below, which fill in the tailor times.
        mDataBinding.trackView.setClipVideoListener(this);
    }

    /**
     * 开始计时
     */
    private void startTime() {
        // post queues one run on the handler's thread; any repeat is up to the task itself.
        mHandler.post(mTaskUpdateTime);
    }

    /**
     * 停止计时
     */
    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    /**
     * Both clip sliders store the same pair, so the range always reflects the latest move of
     * either slider; time, leftTime and rightTime are not used.
     */
    @Override
    public void clipLeftSliderChange(long time, long startTime, long endTime, long leftTime, long rightTime) {
        tailorStartTime = startTime;
        tailorEndTime = endTime;
    }

    @Override
    public void clipRightSliderChange(long time, long startTime, long endTime, long leftTime, long rightTime) {
        tailorStartTime = startTime;
        tailorEndTime = endTime;
    }

    /**
     * In CLIP mode only the clip sliders matter here, so the split and crop callbacks do nothing.
     */
    @Override
    public void splitFirstSliderChange(long time, long startTime, long endTime, long leftTime, long rightTime) {

    }

    @Override
    public void splitSecondSliderChange(long time, long startTime, long endTime, long leftTime, long rightTime) {

    }

    @Override
    public void cropFirstLeftSliderChange(long time, long startTime, long endTime, long leftTime, long rightTime) {

    }

    @Override
    public void cropFirstRightSliderChange(long time, long startTime, long endTime, long leftTime, long rightTime) {

    }

    @Override
    public void cropSecondLeftSliderChange(long time, long startTime, long endTime, long leftTime, long rightTime) {

    }

    @Override
    public void cropSecondRightSliderChange(long time, long startTime, long endTime, long leftTime, long rightTime) {

    }

    @Override
    public void onClickCallback(View v) {
        // Without a video neither play nor save has anything to act on.
        if (TextUtils.isEmpty(videoPath)) return;
        switch (v.getId()) {
            case R.id.ivTailor:
                saveVideo();
                break;
            case R.id.ivPlay:
                // Toggles playback: pausing shows bofang1 and stops the updates, resuming shows
                // bofang and restarts them.
                if (mDataBinding.videoView.isPlaying()) {
                    mDataBinding.ivPlay.setImageResource(R.drawable.bofang1);
                    mDataBinding.videoView.pause();
                    stopTime();
                } else {
                    mDataBinding.ivPlay.setImageResource(R.drawable.bofang);
                    mDataBinding.videoView.start();
                    startTime();
                }
                break;
            default:
                break;
        }
    }

    private void saveVideo() {
        // Example: opening the screen and tapping save without touching a slider leaves both times
        // at 0, so only the toast appears.
        if (tailorEndTime == 0 && tailorStartTime == 0) {
            ToastUtils.showShort(R.string.next_set_time);
            return;
        }
        // Disabled first so repeated taps cannot start a second clip while this one runs.
        mDataBinding.ivTailor.setEnabled(false);
        // Start and end are the track view's times, passed unchanged with the source path.
        SpeedVideoSaver.INSTANCE.clipVideo(videoPath, tailorStartTime, tailorEndTime, new TaskCallback(this, 2));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Updates stop before the working folders are emptied; both folders under the internal
        // files directory lose all their contents, including previews written by other screens.
        stopTime();
        FileUtils.deleteAllInDir(PathUtils.getInternalAppFilesPath() + "/work");
        FileUtils.deleteAllInDir(PathUtils.getInternalAppFilesPath() + "/MyPreview");
    }
}
