/*
 * Lets the user pick two videos, preview them in one VideoView, swap their order and merge them
 * into one file through VideoMerger. The first path comes from the launching Intent. Either slot
 * can be replaced through SelVideoActivity, and the isSel flag decides which slot the picker
 * result fills. Paths, durations and the play flag are shared with this screen's helper listeners
 * through static accessors. A ticker Runnable runs on mHandler between startTime and stopTime, and
 * leaving the screen stops it and clears two working folders.
 */
package app.media.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.bumptech.glide.Glide;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivitySplitBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.MediaUtil;
import video.VideoMerger;

/**
 * 视频拆分界面
 */
public class SplitActivity extends BaseAc<ActivitySplitBinding> {
    private String pathV1 = ""; //第一段要播放的视频路径
    private String pathV2 = ""; //第二段要播放的视频路径
    /**
     * Boxed and null until a duration is read; setPlayer unboxes it with intValue, so a duration
     * must be loaded before its path is played.
     */
    private Long lengthV1; //第一段要播放的视频时长
    private Long lengthV2; //第二段要播放的视频时长
    private boolean isSel = false; //是为了判断是否从第一个框进入
    /**
     * Reset to 0 every time the player is reloaded from this screen with the first video;
     * setPlayFlag sets it to 1 and getPlay exposes it to the helpers.
     */
    private int play = 0;
    /**
     * Rebuilt on each save as [pathV1, pathV2], so the merged output follows the on-screen order
     * of the two slots.
     */
    private List<String> listSplit = new ArrayList<>(); //分割后的视频合并的集合
    private final Handler mHandler = new Handler();
    /**
     * This is posted and removed through mHandler.
     */
    private final Runnable mTaskUpdateTime = new ProgressTicker(this, 5);

    // Accessors used by the helper classes of this screen
    public static Handler getHandler(SplitActivity activity) {
        return activity.mHandler;
    }

    public static int getPlay(SplitActivity activity) {
        return activity.play;
    }

    public static void setPlayFlag(SplitActivity activity) {
        activity.play = 1;
    }

    public static String getPathV2(SplitActivity activity) {
        return activity.pathV2;
    }

    public static Long getLengthV2(SplitActivity activity) {
        return activity.lengthV2;
    }

    /**
     * Lets a helper reload the player with another source, which resets the seek bar, the time
     * labels and both listeners (see setPlayer).
     */
    public static void setPlayerFor(SplitActivity activity, String videoPath, Long videoLong) {
        activity.setPlayer(videoPath, videoLong);
    }

    public static void startTimer(SplitActivity activity) {
        activity.startTime();
    }

    public static void stopTimer(SplitActivity activity) {
        activity.stopTime();
    }

    @Override
    public int onCreate() {
        return R.layout.activity_split;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.ivSplitBack.setOnClickListener(new FinishClickListener(this, 14));
        mDataBinding.saveVideoTv.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.firstSelVideo.setOnClickListener(this);
        mDataBinding.exchangeVideo.setOnClickListener(this);
        mDataBinding.lastSelVideo.setOnClickListener(this);
        // Without a first video, setPlayer never runs, and the guard in onClickCallback ignores
        // every button except ivSplitBack.
        pathV1 = getIntent().getStringExtra("VideoPath");
        if (!TextUtils.isEmpty(pathV1)) {
            // Duration in milliseconds; it becomes the seek bar maximum and the total-time label
            // in setPlayer.
            lengthV1 = MediaUtil.getDuration(pathV1);
            Glide.with(mContext).load(pathV1).into(mDataBinding.firstSelVideo);
            setPlayer(pathV1, lengthV1);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View v) {
        if (!TextUtils.isEmpty(pathV1)) {
            switch (v.getId()) {
                case R.id.saveVideoTv:
                    // pathV1 is already checked by the outer guard, so this only requires that a
                    // second video has been picked; otherwise a toast is shown and nothing is
                    // merged.
                    if (!TextUtils.isEmpty(pathV1) && !TextUtils.isEmpty(pathV2)) {
                        // Disabled before the merge starts so a second tap cannot launch another
                        // merge of the same pair.
                        mDataBinding.saveVideoTv.setEnabled(false);
                        saveVideo();
                    } else {
                        ToastUtils.showShort(R.string.you_save_hint_text);
                    }
                    break;
                case R.id.ivPlay:
                    //视频是否被播放完了
                    if (mDataBinding.seekBar.getProgress() == 0) {
                        play = 0;
                        setPlayer(pathV1, lengthV1);
                        mDataBinding.ivPlay.setImageResource(R.drawable.ic_work_pause);
                        mDataBinding.videoView.start();
                        startTime();
                    } else {
                        if (mDataBinding.videoView.isPlaying()) {
                            //正在播放
                            mDataBinding.ivPlay.setImageResource(R.drawable.ic_work_play);
                            mDataBinding.videoView.pause();
                            stopTime();
                        } else {
                            mDataBinding.ivPlay.setImageResource(R.drawable.ic_work_pause);
                            mDataBinding.videoView.start();
                            startTime();
                        }
                    }
                    break;
                //选择第一段视频
                case R.id.firstSelVideo:
                    // Remembered until onActivityResult, where true routes the picked path into
                    // slot 1 and false into slot 2.
                    isSel = true;
                    gotoSelect();
                    break;
                //选择第二段视频
                case R.id.lastSelVideo:
                    isSel = false;
                    gotoSelect();
                    break;
                //交换两个视频
                case R.id.exchangeVideo:
                    // Paths and durations are swapped together so each length stays paired with
                    // its file; the player is not reloaded here, so the loaded source keeps
                    // playing until the next setPlayer call, while both thumbnails are redrawn.
                    if (!TextUtils.isEmpty(pathV1) && !TextUtils.isEmpty(pathV2)) {
                        String temp = pathV2;
                        pathV2 = pathV1;
                        pathV1 = temp;
                        Long length = lengthV2;
                        lengthV2 = lengthV1;
                        lengthV1 = length;
                        Glide.with(mContext).load(pathV1).into(mDataBinding.firstSelVideo);
                        Glide.with(mContext).load(pathV2).into(mDataBinding.lastSelVideo);
                    } else {
                        ToastUtils.showShort(R.string.you_save_hint_text);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void gotoSelect() {
        //视频源路径切换
        Intent intent = new Intent(mContext, SelVideoActivity.class);
        intent.putExtra("Flag", "EditSplit");
        intent.putExtra("Again", true);
        // Request code 1001 is the one onActivityResult checks before reading the result.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            // data is only read here, after RESULT_OK and request code 1001 are both confirmed.
            String path = (String) data.getSerializableExtra("VideoPath");
            //路径重新定义
            if (isSel) {
                pathV1 = path;
                lengthV1 = MediaUtil.getDuration(pathV1);
                play = 0;
                setPlayer(pathV1, lengthV1);
                Glide.with(mContext).load(pathV1).into(mDataBinding.firstSelVideo);
            } else if (!isSel) {
                pathV2 = path;
                lengthV2 = MediaUtil.getDuration(pathV2);
                play = 0;
                // Picking the second video still reloads the player with the first one, so the
                // preview always restarts from pathV1 after a pick.
                setPlayer(pathV1, lengthV1);
                Glide.with(mContext).load(pathV2).into(mDataBinding.lastSelVideo);
            }
        }
    }

    private void saveVideo() {
        // Cleared first so repeated saves do not append to paths from an earlier attempt.
        listSplit.clear();
        listSplit.add(pathV1);
        listSplit.add(pathV2);
        if (listSplit.size() != 2) {
            ToastUtils.showShort(R.string.add_more_video);
        } else {
            ArrayList<String> paths = new ArrayList<>();
            for (String path : listSplit) {
                paths.add(path);
            }
            // The copy keeps the order pathV1 then pathV2; SplitExportListener receives the result
            // of the merge.
            VideoMerger.INSTANCE.merge(paths, new SplitExportListener(this));
        }
    }

    /**
     * 设置播放器
     *
     * @param videoPath 视频路径
     * @param videoLong 视频时长
     */
    private void setPlayer(String videoPath, Long videoLong) {
        // The seek bar counts milliseconds, the unit the seek listener passes to seekTo.
        mDataBinding.seekBar.setMax(videoLong.intValue());
        // For example, a 12500 ms clip gives a seek bar maximum of 12500 and the current-time
        // label reset to zero.
        mDataBinding.tvCurrentTime.setText(getText(R.string.time_00));
        mDataBinding.tvTotalTime.setText(TimeUtils.millis2String(videoLong, getString(R.string.time_format_2)));
        mDataBinding.videoView.setVideoPath(videoPath);
        mDataBinding.videoView.seekTo(1);
        // Both listeners are created again on each setPlayer call, replacing the ones attached for
        // the previous source.
        mDataBinding.videoView.setOnCompletionListener(new PlaybackCompletionListener(this, 7));
        mDataBinding.seekBar.setOnSeekBarChangeListener(new PlaybackSeekListener(this, 6));
    }

    private void startTime() {
        // Handler.post queues the Runnable again even if it is already pending, while
        // removeCallbacks in stopTime removes every pending copy.
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with startTime in onResume so the progress ticker does not run while the screen
        // is hidden.
        stopTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so a video just picked and loaded into the player
        // is the one that starts here.
        mDataBinding.videoView.seekTo(1);
        mDataBinding.ivPlay.setImageResource(R.drawable.ic_work_pause);
        mDataBinding.videoView.start();
        startTime();
        mDataBinding.ivPlay.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticker before the folders are cleared, so no pending tick runs after
        // destruction.
        stopTime();
        // Leaving the screen deletes the work and MyPreview folders under PathUtils.getInternalAppFilesPath().
        FileUtils.deleteAllInDir(PathUtils.getInternalAppFilesPath() + "/work");
        FileUtils.deleteAllInDir(PathUtils.getInternalAppFilesPath() + "/MyPreview");
    }

}
