/*
 * Plays the video from the "VideoPath" intent extra and lists filters horizontally. Tapping a
 * filter marks it selected, resets videoPath to the original path in oldPath, and then either
 * reloads the original or runs EpEditor with the filter's expression. The output goes to a new
 * file under /MyPreview, and an ExportCallback receives the result. Because the helpers reach
 * videoPath through the static getter and setter, they can switch it to the filtered output. The
 * OK button shows a wait dialog and runs FilterProgressTask after one second.
 */
package app.media.activity;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import bean.FilterItem;

import callback.ExportCallback;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.adapter.FilterAdapter;
import flc.ast.databinding.ActivityFilterBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;

public class FilterActivity extends BaseAc<ActivityFilterBinding> {
    /**
     * The path being played; after a filter runs it may point to a file under /MyPreview, while
     * oldPath keeps the source.
     */
    private String videoPath;
    private long videoLength;
    private final Handler mHandler = new Handler();
    /**
     * The same instance is posted and removed, so stopTime cancels exactly what startTime queued.
     */
    private final Runnable mTaskUpdateTime;
    private FilterAdapter filterAdapter;
    public FilterActivity() {
        videoPath = "";
        mTaskUpdateTime = new FilterProgressTask(this, 0);
    }

    /**
     * Index of the selected filter; it starts at 0 to match the first list item, which is created
     * already selected.
     */
    private int oldPosition=0;
    /**
     * The source path; each filter starts from it, so filters never build on an earlier filtered
     * result.
     */
    private String oldPath="";

    // Accessors used by the helper classes of this screen
    public static Handler getHandler(FilterActivity activity) {
        return activity.mHandler;
    }

    public static long getVideoLength(FilterActivity activity) {
        return activity.videoLength;
    }

    public static String getVideoPath(FilterActivity activity) {
        return activity.videoPath;
    }

    /**
     * Changes only the field; the player is not reloaded here.
     */
    public static void setVideoPath(FilterActivity activity, String videoPath) {
        activity.videoPath = videoPath;
    }

    public static void callStartTime(FilterActivity activity) {
        activity.startTime();
    }

    public static void callStopTime(FilterActivity activity) {
        activity.stopTime();
    }

    @Override
    public int onCreate() {
        return R.layout.activity_filter;
    }

    @Override
    public void initView() {

        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);

        mDataBinding.ivBack.setOnClickListener(new FinishClickListener(this, 3));
        mDataBinding.ivOk.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);

        videoPath = getIntent().getStringExtra("VideoPath");
        if (!TextUtils.isEmpty(videoPath)) {
            videoLength = MediaUtil.getDuration(videoPath);
            // Kept before any filter can replace videoPath.
            oldPath = videoPath;
            setPlayer();
        }
        // Horizontal, non-reversed row of filter items.
        mDataBinding.rvFilter.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        filterAdapter = new FilterAdapter();
        mDataBinding.rvFilter.setAdapter(filterAdapter);

        // Item taps reach onItemClickCallback, which applies the chosen filter.
        filterAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {

        List<FilterItem> filterList = new ArrayList<>();
        // The first entry has an empty expression and starts selected; an empty expression makes
        // onItemClickCallback reload the source instead of encoding.
        filterList.add(new FilterItem("","原图","#00000000",true));
        filterList.add(new FilterItem("lutyuv='u=128:v=128'","素描","#323333",false));
        filterList.add(new FilterItem("hue='h=60:s=-3'","鲜明","#C376F3",false));
        filterList.add(new FilterItem("lutyuv='y=maxval+minval-val:u=maxval+minval-val:v=maxval+minval-val'","底片","#6F7171",false));
        filterList.add(new FilterItem("lutyuv=y=negval","亮度负片","#505151",false));
        filterList.add(new FilterItem("lutyuv='u=128:v=128'","灰度","#999999",false));
        filterList.add(new FilterItem("lutyuv='y=2*val'","亮度燃烧","#513232",false));
        filterList.add(new FilterItem("unsharp","锐化","#787A7A",false));
        filterAdapter.setList(filterList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts from the first frame and sets the icon used while playing.
        mDataBinding.videoView.seekTo(1);
        mDataBinding.ivPlay.setImageResource(R.drawable.bofang);
        mDataBinding.videoView.start();
        startTime();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopTime();
    }

    //设置播放器
    private void setPlayer() {
        // The seek bar counts milliseconds, the unit the seek listener passes to seekTo.
        mDataBinding.seekBar.setMax((int) videoLength);
        mDataBinding.tvCurrentTime.setText(getText(R.string.video_default_time));
        mDataBinding.tvTotalTime.setText(TimeUtils.millis2String(videoLength, getString(R.string.video_format1)));
        // Rebinding the listeners and path makes this also serve as the reset when the unfiltered
        // item is chosen.
        mDataBinding.seekBar.setOnSeekBarChangeListener(new PlaybackSeekListener(this, 2));
        mDataBinding.videoView.setVideoPath(videoPath);
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.setOnCompletionListener(new PlaybackCompletionListener(this, 3));
    }

    //开始计时
    private void startTime() {
        // Queues a single run; stopTime removes it if it is still pending.
        mHandler.post(mTaskUpdateTime);
    }

    //停止计时
    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onClickCallback(View view) {

        if (TextUtils.isEmpty(videoPath)) return;
        switch (view.getId()) {
            case R.id.ivOk:
                // Disabled before the delayed preview so repeated taps cannot queue several.
                mDataBinding.ivOk.setEnabled(false);
                gotoPreview();
                break;
            case R.id.ivPlay:
                // Same play and pause toggle as the icon: bofang1 while paused, bofang while
                // playing.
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
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops updates, then empties both working folders, which removes every filtered preview
        // this screen wrote.
        stopTime();
        FileUtils.deleteAllInDir(PathUtils.getInternalAppFilesPath() + "/work");
        FileUtils.deleteAllInDir(PathUtils.getInternalAppFilesPath() + "/MyPreview");
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

        // Without a video the selection does not change.
        if (videoPath==null||TextUtils.isEmpty(videoPath)) return;
        // Example: tapping item 3 while item 0 is selected clears item 0, sets item 3 and stores 3
        // in oldPosition; notifyDataSetChanged redraws the whole row.
        filterAdapter.getItem(oldPosition).selected = false;
        oldPosition = position;
        filterAdapter.getItem(position).selected = true;
        filterAdapter.notifyDataSetChanged();

        String filter =filterAdapter.getItem(position).filter;
        // The list is disabled while the new choice is applied.
        mDataBinding.rvFilter.setEnabled(false);
        // Resetting to the source first means, for example, that choosing a filter after another
        // one filters the original, not the earlier output.
        videoPath = oldPath;
        // An empty expression plays the source directly, with no encoding.
        if (TextUtils.isEmpty(filter)){
            setPlayer();
        }else {
            addFilter(filter);
        }
    }

    private void addFilter(String filter){
        EpVideo epVideo = new EpVideo(videoPath);
        epVideo.addFilter(filter);
        // The output file goes under /MyPreview and is named from the app name and the source
        // path; onDestroy empties that folder.
        String videoPreviewPath = FileUtil.generateFilePath("/MyPreview", getString(R.string.app_name), videoPath);
        EpEditor.exec(epVideo, new EpEditor.OutputOption(videoPreviewPath), new ExportCallback(this, videoPreviewPath, 15, false));
    }

    //预览视频
    private void gotoPreview() {
        showDialog(getString(R.string.common_wait));
        // A new Handler is used instead of mHandler, so stopTime does not cancel this delayed
        // task.
        new Handler().postDelayed(new FilterProgressTask(this, 1), 1000L);
    }
}
