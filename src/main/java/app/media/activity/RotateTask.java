package app.media.activity;

import com.blankj.utilcode.util.TimeUtils;

import flc.ast.R;

public final class RotateTask implements Runnable {

    public final int action;

    public final RotateActivity activity;

    public RotateTask(RotateActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Action 0 polls every 500 ms, like the filter task. Action 1 reloads the original file.
        // Any other action opens the preview.
        switch (action) {
            case 0:
                activity.mDataBinding.startTimeText.setText(TimeUtils.millis2String(activity.mDataBinding.videoView.getCurrentPosition(), activity.getString(R.string.time_1)));
                activity.mDataBinding.seekBar.setProgress(activity.mDataBinding.videoView.getCurrentPosition());
                RotateActivity.getHandler(activity).postDelayed(this, 500L);
                break;

            case 1:
                activity.dismissDialog();

                String originalPath = RotateActivity.getVideoPath(activity);
                // This only sets the path. Nothing here starts playback or re-enables rotateSaveButton.
                activity.mDataBinding.videoView.setVideoPath(originalPath);
                break;

            default:
                activity.dismissDialog();
                activity.mDataBinding.rotateSaveButton.setEnabled(true);

                String previewPath = RotateActivity.getVideoPath(activity);
                // Set this before startActivity, because the preview reads the static field.
                PreviewVideoActivity.videoPath = previewPath;
                activity.startActivity(PreviewVideoActivity.class);
                break;
        }
    }
}
