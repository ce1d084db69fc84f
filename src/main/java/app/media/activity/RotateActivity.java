/*
 * Previews the video from the VideoPath extra and lets the user pick a rotation of 0, 90, 180 or
 * 270 degrees. oldPath keeps the source, while videoPath points at whatever is currently shown.
 * Each rotation runs EpEditor on oldPath, so angles never stack. It writes a new file and hands
 * the output path, the saver and a TaskCallback to EditorListener. Playback progress uses the same
 * handler-and-ticker scheme as the preview screen, with startTime and stopTime exposed statically
 * for the helper classes. Every button except back is ignored while videoPath is empty, and
 * destroying the screen empties the work and MyPreview folders.
 */
package app.media.activity;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

import app.AppContext;
import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityRotateBinding;
import editor.EditorListener;
import app.media.activity.TaskCallback;
import saver.ExportHelper;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.WorkPathUtil;

public class RotateActivity extends BaseAc<ActivityRotateBinding> {
    /**
     * Currently shown video. It starts as the extra, is reset to oldPath by Original, and helper
     * classes can replace it through setVideoPath.
     */
    private String videoPath = "";
    private long videoLength;

    private final Handler mHandler = new Handler();
    /**
     * RotateTask type 0 is the progress ticker; types 1 and 2 are posted by the Original and save
     * actions.
     */
    private final Runnable mTaskUpdateTime = new RotateTask(this, 0);

    /**
     * Unrotated source path; every rotation starts from it.
     */
    private String oldPath = "";

    // Accessors used by the helper classes of this screen
    public static Handler getHandler(RotateActivity activity) {
        return activity.mHandler;
    }

    public static String getVideoPath(RotateActivity activity) {
        return activity.videoPath;
    }

    public static void setVideoPath(RotateActivity activity, String videoPath) {
        activity.videoPath = videoPath;
    }

    public static long getVideoLength(RotateActivity activity) {
        return activity.videoLength;
    }

    public static void requestStartTime(RotateActivity activity) {
        activity.startTime();
    }

    public static void requestStopTime(RotateActivity activity) {
        activity.stopTime();
    }

    private void setPlayer() {
        // Max is the length in ms, so a 60 s video gives 60000.
        mDataBinding.seekBar.setMax((int) videoLength);
        mDataBinding.startTimeText.setText(getText(R.string.video_init_time));
        mDataBinding.endTimeText.setText(TimeUtils.millis2String(videoLength, getString(R.string.video_time_format)));
        mDataBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    double scale = progress * 1.0 / seekBar.getMax();
                    long newValue = (long) (scale * videoLength);
                    mDataBinding.startTimeText.setText(TimeUtils.millis2String(newValue, getString(R.string.video_time_format)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                stopTime();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps thumb to time: with max 60000, progress 15000 gives 15000 ms.
                double scale = seekBar.getProgress() * 1.0 / seekBar.getMax();
                long newValue = (long) (scale * videoLength);
                mDataBinding.videoView.seekTo((int) newValue);
                startTime();
            }
        });

        mDataBinding.videoView.setVideoPath(videoPath);
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.setOnCompletionListener(new PlaybackCompletionListener(this, 5));
    }

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    /**
     * Resets all four option icons to unselected, so only the one set afterwards looks chosen.
     */
    private void clearView() {
        mDataBinding.original.setImageResource(R.drawable.original_unselected);
        mDataBinding.rotate90Button.setImageResource(R.drawable.rotate_90_unselected);
        mDataBinding.rotate180Button.setImageResource(R.drawable.rotate_180_unselected);
        mDataBinding.rotate270Button.setImageResource(R.drawable.rotate_270_unselected);
    }

    private void startRotate(int rotation) {
        // The dialog text is three string resources joined without separators.
        String tip = getString(R.string.clip_handling) + getString(R.string.video_handling) + getString(R.string.handling_suffix);
        showDialog(tip);
        // AppContext.SpeedVideoSaver is passed to EditorListener along with the output path.
        ExportHelper videoSaver = AppContext.SpeedVideoSaver;
        TaskCallback callback = new TaskCallback(this, 3);
        EpVideo video = new EpVideo(oldPath);
        video.rotation(rotation, false);
        // The output path is derived from oldPath by WorkPathUtil.
        String outputPath = WorkPathUtil.generateVideoFilePath(oldPath);
        EpEditor.exec(video, new EpEditor.OutputOption(outputPath), new EditorListener(2, outputPath, videoSaver, callback));
    }

    private void gotoPreview() {
        showDialog(getString(R.string.get_video));
        Handler handler = new Handler();
        // Runs one second after the progress dialog appears; RotateTask type 2 handles the
        // hand-off.
        handler.postDelayed(new RotateTask(this, 2), 1000);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_rotate;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);

        mDataBinding.backButton.setOnClickListener(new FinishClickListener(this,8));
        mDataBinding.rotateSaveButton.setOnClickListener(this);
        mDataBinding.playButton.setOnClickListener(this);
        mDataBinding.original.setOnClickListener(this);
        mDataBinding.rotate90Button.setOnClickListener(this);
        mDataBinding.rotate180Button.setOnClickListener(this);
        mDataBinding.rotate270Button.setOnClickListener(this);

        // getStringExtra can return null; TextUtils.isEmpty treats null and empty alike, so the
        // duration lookup and setPlayer are skipped.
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
    public void onClickCallback(View v) {
        // Play, save and the rotation options all do nothing without a video; back uses its own
        // listener.
        if (!TextUtils.isEmpty(videoPath)) {
            switch (v.getId()) {
                case R.id.ivPlay:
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
                case R.id.rotateSaveButton:
                    // RotateTask re-enables the save button when it opens the preview.
                    mDataBinding.rotateSaveButton.setEnabled(false);
                    gotoPreview();
                    break;
                case R.id.original:
                    clearView();
                    mDataBinding.original.setImageResource(R.drawable.original_selected);
                    // Original needs no encoding: it restores videoPath to the source and posts
                    // RotateTask type 1 one second later.
                    videoPath = oldPath;
                    showDialog(getString(R.string.scale_original));
                    Handler handler = new Handler();
                    handler.postDelayed(new RotateTask(this, 1), 1000);
                    break;
                case R.id.rotate90Button:
                    clearView();
                    mDataBinding.rotate90Button.setImageResource(R.drawable.rotate_90_selected);
                    // Each angle is applied to the source, so tapping 90 then 180 gives a
                    // 180-degree result, not 270.
                    startRotate(90);
                    break;
                case R.id.rotate180Button:
                    clearView();
                    mDataBinding.rotate180Button.setImageResource(R.drawable.rotate_180_selected);
                    startRotate(180);
                    break;
                case R.id.rotate270Button:
                    clearView();
                    mDataBinding.rotate270Button.setImageResource(R.drawable.rotate_270_selected);
                    startRotate(270);
                    break;
            }
        }
    }

    /**
     * on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each resume rewinds to 1 ms and autoplays, so returning here restarts playback.
        mDataBinding.videoView.seekTo(1);
        mDataBinding.playButton.setImageResource(R.drawable.pause_ic);
        mDataBinding.videoView.start();
        startTime();
    }

    /**
     * on stop.
     */
    @Override
    public void onStop() {
        super.onStop();
        // The ticker also stops here, so it does not run while the screen is hidden; onResume
        // restarts it.
        stopTime();
    }

    /**
     * on destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTime();
        // deleteAllInDir empties these folders under the internal files path but keeps the folders
        // themselves.
        FileUtils.deleteAllInDir(PathUtils.getInternalAppFilesPath() + "/work");
        FileUtils.deleteAllInDir(PathUtils.getInternalAppFilesPath() + "/MyPreview");
    }
}
