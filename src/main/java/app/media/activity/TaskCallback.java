package app.media.activity;

import android.content.res.Resources;

import com.blankj.utilcode.util.ToastUtils;
import com.stark.photomovie.PhotoMoviePlayer;

import flc.ast.BaseAc;
import flc.ast.R;

import stark.common.basic.utils.FileUtil;

/**
 * Shared callback for video tasks and movie saving. The type chooses the activity cast in
 * onFailure, onProgress and onSuccess, so it must match the activity given. onComplete and onStart
 * always cast to TranActivity, whatever the type.
 */
public final class TaskCallback implements editor.VideoTaskCallback, com.stark.pmu.MovieSaveCallback {
    public final int type;
    public final BaseAc activity;

    public TaskCallback(BaseAc baseAc, int type) {
        this.type = type;
        this.activity = baseAc;
    }

    @Override
    public final void onComplete(String path, boolean success) {
        // The dialog is dismissed and the save button re-enabled before the result is checked, so
        // both outcomes leave the screen usable.
        TranActivity activity = (TranActivity) this.activity;
        activity.dismissDialog();
        activity.mDataBinding.ivSave.setEnabled(true);
        if (success) {
            com.blankj.utilcode.util.FileUtils.copy(path, FileUtil.generateFilePath("/MyMusicRecord", activity.getString(R.string.mp4)));
            ToastUtils.showShort(R.string.movie_saved);
            return;
        }
        // When the save does not succeed, the presenter's player is started again if one exists.
        PhotoMoviePlayer photoMoviePlayer = TranActivity.getMoviePresenter(activity).moviePlayer;
        if (photoMoviePlayer != null) {
            photoMoviePlayer.start();
        }
    }

    @Override
    public final void onFailure() {
        switch (this.type) {
            case 0:
                CompressActivity activity = (CompressActivity) this.activity;
                activity.mDataBinding.btnSave.setEnabled(true);
                ToastUtils.showShort(R.string.cut_fail);
                activity.dismissDialog();
                return;
            case 1:
                Cut2Activity activity2 = (Cut2Activity) this.activity;
                activity2.dismissDialog();
                activity2.mDataBinding.btnSave.setEnabled(true);
                ToastUtils.showShort(R.string.cut_fail);
                return;
            case 2:
                CutActivity activity3 = (CutActivity) this.activity;
                activity3.dismissDialog();
                activity3.mDataBinding.ivTailor.setEnabled(true);
                ToastUtils.showShort(R.string.cut_fail);
                return;
            // Rotate failures show a message built from an explicit toast config. If the string
            // resource is missing, the numeric id as text is shown instead, so a message is always
            // shown.
            case 3:
                ((RotateActivity) this.activity).dismissDialog();
                ToastUtils config = ToastUtils.make().setGravity(17, 0, 0);
                String message;
                try {
                    message = com.blankj.utilcode.util.Utils.getApp().getString(R.string.rotate_fail);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    message = String.valueOf(R.string.rotate_fail);
                }
                config.show(message);
                return;
            default:
                UpendActivity activity4 = (UpendActivity) this.activity;
                activity4.dismissDialog();
                ToastUtils.showShort(R.string.upend_fail);
                activity4.mDataBinding.ivUpend.setEnabled(true);
                return;
        }
    }

    /**
     * The dialog text is prefix string, then progress, then suffix string. For progress 42 it
     * reads prefix + "42" + suffix. Rotate, Tran and Upend use their own prefixes.
     */
    @Override
    public final void onProgress(int progress) {
        switch (this.type) {
            case 0:
                CompressActivity activity = (CompressActivity) this.activity;
                activity.showDialog(activity.getString(R.string.cut_ing) + progress + activity.getString(R.string.percent));
                return;
            case 1:
                Cut2Activity activity2 = (Cut2Activity) this.activity;
                activity2.showDialog(activity2.getString(R.string.cut_ing) + progress + activity2.getString(R.string.percent));
                return;
            case 2:
                CutActivity activity3 = (CutActivity) this.activity;
                activity3.showDialog(activity3.getString(R.string.cut_ing) + progress + activity3.getString(R.string.percent));
                return;
            case 3:
                RotateActivity activity4 = (RotateActivity) this.activity;
                activity4.showDialog(activity4.getString(R.string.rotate_ing) + progress + activity4.getString(R.string.percent));
                return;
            case 4:
                TranActivity activity5 = (TranActivity) this.activity;
                activity5.showDialog(activity5.getString(R.string.movie_making) + progress + activity5.getString(R.string.percent));
                return;
            default:
                UpendActivity activity6 = (UpendActivity) this.activity;
                activity6.showDialog(activity6.getString(R.string.upend_ing) + progress + activity6.getString(R.string.percent));
                return;
        }
    }

    /**
     * Playback is stopped and the play icon reset before the progress dialog appears, so the
     * preview does not keep running during the save.
     */
    @Override
    public final void onStart() {
        TranActivity activity = (TranActivity) this.activity;
        TranActivity.markPaused(activity);
        activity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_play);
        activity.showDialog(activity.getString(R.string.movie_making) + activity.getString(R.string.zero) + activity.getString(R.string.percent));
    }

    @Override
    public final void onSuccess(String path) {
        switch (this.type) {
            case 0:
                CompressActivity activity = (CompressActivity) this.activity;
                activity.dismissDialog();
                activity.mDataBinding.btnSave.setEnabled(true);
                // The preview gets the generated path, not the task's output path. The static
                // field is assigned before startActivity so it is in place when the preview opens.
                String generateFilePath = FileUtil.generateFilePath("/MyPreview", activity.getString(R.string.mp4));
                com.blankj.utilcode.util.FileUtils.copy(path, generateFilePath);
                PreviewVideoActivity.videoPath = generateFilePath;
                activity.startActivity(PreviewVideoActivity.class);
                return;
            case 1:
                Cut2Activity activity2 = (Cut2Activity) this.activity;
                activity2.dismissDialog();
                String generateFilePath2 = FileUtil.generateFilePath("/MyPreview", activity2.getString(R.string.mp4));
                com.blankj.utilcode.util.FileUtils.copy(path, generateFilePath2);
                activity2.mDataBinding.btnSave.setEnabled(true);
                PreviewVideoActivity.videoPath = generateFilePath2;
                activity2.startActivity(PreviewVideoActivity.class);
                return;
            case 2:
                CutActivity activity3 = (CutActivity) this.activity;
                activity3.dismissDialog();
                String generateFilePath3 = FileUtil.generateFilePath("/MyPreview", activity3.getString(R.string.mp4));
                com.blankj.utilcode.util.FileUtils.copy(path, generateFilePath3);
                activity3.mDataBinding.ivTailor.setEnabled(true);
                PreviewVideoActivity.videoPath = generateFilePath3;
                activity3.startActivity(PreviewVideoActivity.class);
                return;
            // The activity's path is replaced by the task output and the view is reloaded from it,
            // so later steps work on the rotated result.
            case 3:
                RotateActivity activity4 = (RotateActivity) this.activity;
                activity4.dismissDialog();
                RotateActivity.setVideoPath(activity4, path);
                activity4.mDataBinding.videoView.setVideoPath(RotateActivity.getVideoPath(activity4));
                RotateActivity.requestStartTime(activity4);
                return;
            default:
                UpendActivity activity5 = (UpendActivity) this.activity;
                activity5.dismissDialog();
                // The reversed output becomes the current video and is played from 1 ms with the
                // time tracker running. Only then is saving allowed again.
                UpendActivity.setVideoPath(activity5, path);
                activity5.mDataBinding.ivPlay.setImageResource(R.drawable.ic_pause);
                activity5.mDataBinding.videoView.setVideoPath(UpendActivity.getVideoPath(activity5));
                activity5.mDataBinding.videoView.seekTo(1);
                activity5.mDataBinding.videoView.start();
                UpendActivity.startTimer(activity5);
                activity5.mDataBinding.ivUpend.setEnabled(true);
                return;
        }
    }
}
