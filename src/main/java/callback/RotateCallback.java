/*
 * Listens to ScreenFragment's screen recorder and keeps the fragment's screen in step. On start it
 * calls setScreen(true) and posts the fragment's time-update task. On stop it removes that task,
 * calls setScreen(false), resets the timer and moves the clip into the recording folder. It works
 * only through ScreenFragment's static accessors and its binding.
 */
package callback;

import com.blankj.utilcode.util.FileUtils;
import com.stark.screenshot.RecordStateListener;

import flc.ast.fragment.ScreenFragment;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.TimeUtil;

/**
 * ScreenFragment's recorder listener: while recording, settings and the tip are locked and the
 * running time ticks; when recording stops, the clip is moved into MyScreenRecord with the
 * chosen format's extension.
 */
public class RotateCallback implements RecordStateListener {
    private final ScreenFragment fragment;

    public RotateCallback(ScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartRecord() {
        ScreenFragment.setScreen(fragment, true);
        // The task is posted once here. Any repeating is left to the task itself.
        ScreenFragment.getHandler(fragment).post(ScreenFragment.getTaskUpdateTime(fragment));
    }

    @Override
    public void onStopRecord(String path) {
        // The task is removed first, so no later tick can overwrite the 00:00:00 that is set
        // below.
        ScreenFragment.getHandler(fragment).removeCallbacks(ScreenFragment.getTaskUpdateTime(fragment));
        ScreenFragment.setScreen(fragment, false);
        fragment.mDataBinding.tvTime.setText(TimeUtil.getHHmmss(0));
        // A null path moves nothing, and the screen is still unlocked and reset.
        if (path != null) {
            // The result of the move is not checked, so a failed move leaves the clip where the
            // recorder put it.
            FileUtils.move(path, FileUtil.generateFilePath("/MyScreenRecord", ScreenFragment.getParGs(fragment)));
        }
    }
}
