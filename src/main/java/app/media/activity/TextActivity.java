/*
 * Plays one video and lets the user lay text over it in overlayView, with the text taken from an
 * input field and its color from an 18-entry palette, then produces a new video through
 * TextPreviewCallback run by RxUtil. The video path comes from the launching Intent; without it
 * the player and sticker listeners are never attached and every click except the back button is
 * ignored. Static accessors share the path, duration and video width and height with this screen's
 * helper classes. A ticker Runnable runs on mHandler between startTime and stopTime, and leaving
 * the screen stops it and clears three working folders.
 */
package app.media.activity;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.adapter.ColorAdapter;
import flc.ast.databinding.ActivityTextBinding;

import java.util.ArrayList;
import java.util.List;

import model.ColorItem;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;

/**
 * 文字界面
 */
public class TextActivity extends BaseAc<ActivityTextBinding> {
    private String videoPath = ""; //本地视频路径
    /**
     * Written only through setVideoWidth and setVideoHeight, so both stay 0 until a helper sets
     * them.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Milliseconds from MediaUtil.getDuration; also the seek bar maximum.
     */
    private long videoLength; // 视频总时长

    private ColorAdapter mColorAdapter;
    private final Handler mHandler = new Handler();
    private final Runnable mTaskUpdateTime = new TextProgressTask(this, 0);
    /**
     * Starts at 0 to match the only entry that initData creates with select set to true.
     */
    private int oldPosition = 0; //记录上一个选中的颜色

    // Accessors used by the helper classes of this screen
    public static Handler getHandler(TextActivity activity) {
        return activity.mHandler;
    }

    public static String getVideoPath(TextActivity activity) {
        return activity.videoPath;
    }

    public static long getVideoLength(TextActivity activity) {
        return activity.videoLength;
    }

    public static int getVideoWidth(TextActivity activity) {
        return activity.videoWidth;
    }

    public static void setVideoWidth(TextActivity activity, int videoWidth) {
        activity.videoWidth = videoWidth;
    }

    public static int getVideoHeight(TextActivity activity) {
        return activity.videoHeight;
    }

    public static void setVideoHeight(TextActivity activity, int videoHeight) {
        activity.videoHeight = videoHeight;
    }

    public static void triggerSave(TextActivity activity) {
        activity.saveVideo();
    }

    public static void stopTimer(TextActivity activity) {
        activity.stopTime();
    }

    @Override
    public int onCreate() {
        return R.layout.activity_text;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.ivTextBack.setOnClickListener(new FinishClickListener(this, 15));
        mDataBinding.saveTv.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.setText.setOnClickListener(this);

        //视频地址
        videoPath = getIntent().getStringExtra("VideoPath");
        if (!TextUtils.isEmpty(videoPath)) {
            videoLength = MediaUtil.getDuration(videoPath);

            // The player is configured before setSticker attaches the prepared and layout
            // listeners to the same VideoView.
            setPlayer();
            setSticker();
        }

        //颜色列表
        mDataBinding.rvTextColor.setLayoutManager(new GridLayoutManager(mContext, 9));
        mColorAdapter = new ColorAdapter();
        mDataBinding.rvTextColor.setAdapter(mColorAdapter);
        mColorAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        //默认色库列表
        List<ColorItem> list = new ArrayList<>();
        list.add(new ColorItem("#E0269E", true));
        list.add(new ColorItem("#ED3933", false));
        list.add(new ColorItem("#FFFFFF", false));
        list.add(new ColorItem("#010101", false));
        list.add(new ColorItem("#3D94FF", false));
        list.add(new ColorItem("#696969", false));
        list.add(new ColorItem("#F88B30", false));
        list.add(new ColorItem("#C6C6C6", false));
        list.add(new ColorItem("#4B8897", false));
        list.add(new ColorItem("#26E089", false));
        list.add(new ColorItem("#EDDC33", false));
        list.add(new ColorItem("#4FB3AF", false));
        list.add(new ColorItem("#E2A2A2", false));
        list.add(new ColorItem("#96A06D", false));
        list.add(new ColorItem("#246365", false));
        list.add(new ColorItem("#EE895F", false));
        list.add(new ColorItem("#5DFEEA", false));
        list.add(new ColorItem("#B753E1", false));
        mColorAdapter.setList(list);
        // Applies entry 0, which is the one marked selected, so the overlay color and the palette
        // highlight agree from the start.
        mDataBinding.overlayView.setTextColor(Color.parseColor(mColorAdapter.getItem(0).color));
    }

    @Override
    public void onClickCallback(View view) {
        if (!TextUtils.isEmpty(videoPath)) {
            switch (view.getId()) {
                case R.id.saveTv:
                    // Disabled so repeated taps cannot queue several saves.
                    mDataBinding.saveTv.setEnabled(false);
                    mDataBinding.overlayView.setShowHelpBox(false);
                    // Posted on a new Handler rather than mHandler, so stopTime's removeCallbacks
                    // does not cancel this 500 ms delayed task.
                    new Handler().postDelayed(new TextProgressTask(this, 1), 500);
                    break;
                //设置文字
                case R.id.setText:
                    // TextUtils.isEmpty checks only the length, so text made of spaces is accepted
                    // and applied.
                    if (TextUtils.isEmpty(mDataBinding.etText.getText().toString())) {
                        ToastUtils.showShort(R.string.please_input_text);
                    } else {
                        mDataBinding.overlayView.setText(mDataBinding.etText.getText().toString());
                    }
                    break;
                case R.id.ivPlay:
                    //判断视频是否播放
                    if (mDataBinding.videoView.isPlaying()) {
                        mDataBinding.ivPlay.setImageResource(R.drawable.ic_work_play);
                        mDataBinding.videoView.pause();
                        stopTime();
                    } else {
                        mDataBinding.ivPlay.setImageResource(R.drawable.ic_work_pause);
                        mDataBinding.videoView.start();
                        startTime();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The old entry is cleared before the new one is set, so tapping the already selected
        // color leaves it selected.
        mColorAdapter.getItem(oldPosition).select = false;
        oldPosition = position;
        mColorAdapter.getItem(position).select = true;
        // Redraws the whole grid so both the cleared and the newly set highlight appear.
        mColorAdapter.notifyDataSetChanged();
        String color = mColorAdapter.getItem(position).color;
        mDataBinding.overlayView.setTextColor(Color.parseColor(color));
    }

    /**
     * 生成视频
     */
    private void saveVideo() {
        // TextPreviewCallback carries out the work that RxUtil.create is given; this method only
        // starts it.
        RxUtil.create(new TextPreviewCallback(this));
    }

    /**
     * 设置播放器
     */
    private void setPlayer() {
        // The seek bar counts milliseconds, the unit the seek listener passes to seekTo.
        mDataBinding.seekBar.setMax((int) videoLength);
        mDataBinding.tvCurrentTime.setText(getText(R.string.time_00));
        mDataBinding.tvTotalTime.setText(TimeUtils.millis2String(videoLength, getString(R.string.time_format_2)));

        // The seek listener is attached before the path is set, so it is in place as soon as the
        // player is loaded.
        mDataBinding.seekBar.setOnSeekBarChangeListener(new PlaybackSeekListener(this, 7));
        mDataBinding.videoView.setVideoPath(videoPath);
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.setOnCompletionListener(new PlaybackCompletionListener(this, 8));
    }

    /**
     * 设置贴纸
     */
    private void setSticker() {
        // Both listeners are registered only when a video path exists, in the same step as
        // setPlayer.
        mDataBinding.videoView.setOnPreparedListener(new PreparedListener(this, 3));
        mDataBinding.videoView.addOnLayoutChangeListener(new LayoutChangeListener(this, 1));
    }

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        // Removes every pending post of mTaskUpdateTime on mHandler, however many times startTime
        // queued it.
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with startTime in onResume so the ticker stops while the screen is hidden.
        stopTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen restarts playback from 1 ms and shows the pause icon.
        mDataBinding.videoView.seekTo(1);
        mDataBinding.ivPlay.setImageResource(R.drawable.ic_work_pause);
        mDataBinding.videoView.start();
        startTime();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ticker is stopped before the working folders are cleared.
        stopTime();
        // Leaving the screen deletes the work, image and MyPreview folders under PathUtils.getInternalAppFilesPath().
        FileUtils.deleteAllInDir(PathUtils.getInternalAppFilesPath() + "/work");
        FileUtils.deleteAllInDir(PathUtils.getInternalAppFilesPath() + "/image");
        FileUtils.deleteAllInDir(PathUtils.getInternalAppFilesPath() + "/MyPreview");
    }
}
