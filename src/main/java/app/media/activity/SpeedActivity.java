/*
 * Plays the video whose path comes in the "VideoPath" extra, lets the user choose one of five
 * playback speeds, and hands the chosen speed and path to SpeedVideoSaver for export. A Handler
 * repeatedly runs a ProgressTicker while playback runs; startTime and stopTime post and remove it
 * around play, pause, resume and stop. The listener classes get this activity and reach its speed,
 * handler and timer through the static accessors. Leaving the screen empties the "work" and
 * "MyPreview" folders.
 */
package app.media.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import bean.SpeedItem;
import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.adapter.SpeedAdapter;
import flc.ast.databinding.ActivitySpeedBinding;
import video.SpeedVideoSaver;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.MediaUtil;

public class SpeedActivity extends BaseAc<ActivitySpeedBinding> {

    private String videoPath = "";
    /**
     * Duration in milliseconds; it is set only when a path was passed in.
     */
    private Long videoLength;
    private SpeedAdapter speedAdapter;

    private final Handler mHandler = new Handler();
    /**
     * A single Runnable instance, so removeCallbacks in stopTime can find and drop every pending
     * post of it.
     */
    private final Runnable mTaskUpdateTime = new ProgressTicker(this,4);
    private float currentSpeed = 1.0f;
    /**
     * Index 2 is the 1.0x entry, the one created already selected in initData.
     */
    private int tmpPosition = 2;

    // Accessors used by the listener classes
    public static float getCurrentSpeed(SpeedActivity activity) {
        return activity.currentSpeed;
    }

    public static Handler getHandler(SpeedActivity activity) {
        return activity.mHandler;
    }

    public static void startTimer(SpeedActivity activity) {
        activity.startTime();
    }

    public static void stopTimer(SpeedActivity activity) {
        activity.stopTime();
    }

    @Override
    public int onCreate() {
        return R.layout.activity_speed;
    }

    @Override
    public void initData() {
        List<SpeedItem> speeds = new ArrayList<>();
        speeds.add(new SpeedItem(getString(R.string._025x), 0.25f, false));
        speeds.add(new SpeedItem(getString(R.string._075x), 0.75f, false));
        speeds.add(new SpeedItem(getString(R.string._1x), 1.0f, true));
        speeds.add(new SpeedItem(getString(R.string._15x), 1.5f, false));
        speeds.add(new SpeedItem(getString(R.string._2x), 2.0f, false));
        speedAdapter.setList(speeds);
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.ivSpeedBack.setOnClickListener(new FinishClickListener(this, 13));
        mDataBinding.tvSpeedSave.setOnClickListener(this);
        mDataBinding.ivSpeedPlay.setOnClickListener(this);

        videoPath = getIntent().getStringExtra("VideoPath");
        if (!TextUtils.isEmpty(videoPath)) {
            // Without a path the player and seek bar are never set up, and onClickCallback then
            // ignores every click.
            videoLength = MediaUtil.getDuration(videoPath);
            setPlayer();
        }

        mDataBinding.rvSpeedList.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false));
        speedAdapter=new SpeedAdapter();
        mDataBinding.rvSpeedList.setAdapter(speedAdapter);
        speedAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        if (TextUtils.isEmpty(videoPath)) return;

        int id = view.getId();
        if (id == R.id.ivPlay) {
            if (mDataBinding.videoViewSpeed.isPlaying()) {
                mDataBinding.ivSpeedPlay.setImageResource(R.drawable.bfxhc);
                mDataBinding.videoViewSpeed.pause();
                stopTime();
            } else {
                mDataBinding.ivSpeedPlay.setImageResource(R.drawable.bfwhc);
                mDataBinding.videoViewSpeed.start();
                startTime();
            }

        } else if (id == R.id.tvSpeedSave) {
            // Disabled before the export starts so a second tap cannot start another save of the
            // same video.
            mDataBinding.tvSpeedSave.setEnabled(false);
            saveVideo();
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Unflags the previous speed and flags the new one so only one entry shows as selected.
        speedAdapter.getItem(tmpPosition).selected = false;
        tmpPosition = position;
        speedAdapter.getItem(position).selected=true;
        speedAdapter.notifyDataSetChanged();
        currentSpeed=speedAdapter.getItem(position).speed;
        // Reloads the same file and attaches a prepared listener, which gives the new speed a
        // point at which to take effect once the player is ready again.
        mDataBinding.videoViewSpeed.setVideoPath(videoPath);
        //设置播放监听
        mDataBinding.videoViewSpeed.setOnPreparedListener(new PreparedListener(this,2));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Seeks to 1 ms and restarts playback with the pause icon showing, so returning to the
        // screen always resumes playing.
        mDataBinding.videoViewSpeed.seekTo(1);
        mDataBinding.ivSpeedPlay.setImageResource(R.drawable.bfwhc);
        mDataBinding.videoViewSpeed.start();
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
        // Removes the contents of both folders under the app files path when the activity is
        // destroyed.
        FileUtils.deleteAllInDir(PathUtils.getInternalAppFilesPath() + "/work");
        FileUtils.deleteAllInDir(PathUtils.getInternalAppFilesPath() + "/MyPreview");
    }

    private void setPlayer() {

        // The bar counts milliseconds, the unit the seek listener passes to seekTo.
        mDataBinding.sbSpeed.setMax(videoLength.intValue());
        mDataBinding.tvSpeedTotalTime.setText(TimeUtils.millis2String(videoLength, getString(R.string.time_m_s)));
        mDataBinding.sbSpeed.setOnSeekBarChangeListener(new PlaybackSeekListener(this,5));

        mDataBinding.videoViewSpeed.setVideoPath(videoPath);
        // Seeking to 1 ms shows a frame in the view before playback starts.
        mDataBinding.videoViewSpeed.seekTo(1);
        //设置播放监听
        mDataBinding.videoViewSpeed.setOnCompletionListener(new PlaybackCompletionListener(this,6));
    }

    private void startTime() {
        // Each call posts the ticker once more.
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        // Drops every pending post of the ticker, so calling this when nothing is queued does no
        // harm.
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    private void saveVideo() {
        // The listener gets this activity so it can report back to it when the export finishes.
        SpeedVideoSaver.INSTANCE.save(videoPath, currentSpeed, new SpeedExportListener(this));
    }
}
