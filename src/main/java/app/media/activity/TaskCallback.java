/*
 * Reports the progress and results of long video jobs back to the screen that started them. It is
 * used both as a video task callback and as a movie save callback. The integer type chooses the
 * activity for onFailure, onProgress and onSuccess, while onStart and onComplete always cast to
 * TranActivity. The numbering is not the same across methods. In onProgress, type 3 is Rotate, 4
 * is Tran and the default is Upend. In onFailure and onSuccess, 3 is Rotate and any value above 3
 * is Upend. Each result closes the progress dialog and, on most screens, turns the disabled save
 * or action button back on.
 */
package app.media.activity;

import android.content.res.Resources;
import android.view.Gravity;

import com.blankj.utilcode.util.ToastUtils;
import com.stark.photomovie.PhotoMoviePlayer;

import flc.ast.BaseAc;
import flc.ast.R;

import stark.common.basic.utils.FileUtil;

public final class TaskCallback implements editor.VideoTaskCallback, com.stark.pmu.MovieSaveCallback {
    public final int type;
    public final BaseAc activity;

    public TaskCallback(BaseAc activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onComplete(String path, boolean success) {
        // Reached from the movie save callback. The save icon is turned back on whether or not the
        // save worked.
        TranActivity tranActivity = (TranActivity) this.activity;
        tranActivity.dismissDialog();
        tranActivity.mDataBinding.ivSave.setEnabled(true);
        if (success) {
            // On success, the output is copied into the /MyMusicRecord folder under a new name
            // with the mp4 suffix. The original file is left where it is.
            com.blankj.utilcode.util.FileUtils.copy(path, FileUtil.generateFilePath("/MyMusicRecord", tranActivity.getString(R.string.mp4)));
            ToastUtils.showShort(R.string.movie_saved);
            return;
        }
        // On failure, the movie player is resumed if it exists, since onStart paused the screen
        // when the save began.
        PhotoMoviePlayer photoMoviePlayer = TranActivity.getMoviePresenter(tranActivity).moviePlayer;
        if (photoMoviePlayer != null) {
            photoMoviePlayer.start();
        }
    }

    @Override
    public final void onFailure() {
        switch (this.type) {
            case 0:
                CompressActivity compressActivity = (CompressActivity) this.activity;
                // The compress, cut2 and cut screens each turn their action button back on and
                // show the shared cut failure message.
                compressActivity.mDataBinding.btnSave.setEnabled(true);
                ToastUtils.showShort(R.string.cut_fail);
                compressActivity.dismissDialog();
                return;
            case 1:
                Cut2Activity cut2Activity = (Cut2Activity) this.activity;
                cut2Activity.dismissDialog();
                cut2Activity.mDataBinding.btnSave.setEnabled(true);
                ToastUtils.showShort(R.string.cut_fail);
                return;
            case 2:
                CutActivity cutActivity = (CutActivity) this.activity;
                cutActivity.dismissDialog();
                cutActivity.mDataBinding.ivTailor.setEnabled(true);
                ToastUtils.showShort(R.string.cut_fail);
                return;
            case 3:
                ((RotateActivity) this.activity).dismissDialog();
                ToastUtils toast = ToastUtils.make().setGravity(Gravity.CENTER, 0, 0);
                String message;
                try {
                    // The app context is used to look up the rotate failure text. If the resource
                    // cannot be found, the toast shows the resource id as a number instead.
                    message = com.blankj.utilcode.util.Utils.getApp().getString(R.string.rotate_fail);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    message = String.valueOf(R.string.rotate_fail);
                }
                toast.show(message);
                return;
            default:
                UpendActivity upendActivity = (UpendActivity) this.activity;
                upendActivity.dismissDialog();
                // The upend failure also turns ivUpend back on, so the user can try again.
                ToastUtils.showShort(R.string.upend_fail);
                upendActivity.mDataBinding.ivUpend.setEnabled(true);
                return;
        }
    }

    @Override
    public final void onProgress(int progress) {
        switch (this.type) {
            case 0:
                CompressActivity compressActivity = (CompressActivity) this.activity;
                // The dialog text is built as a prefix, then the progress number, then the percent
                // sign. A progress of 42 on the compress screen shows the cut prefix followed by
                // 42 and the percent sign.
                compressActivity.showDialog(compressActivity.getString(R.string.cut_ing) + progress + compressActivity.getString(R.string.percent));
                return;
            case 1:
                Cut2Activity cut2Activity = (Cut2Activity) this.activity;
                cut2Activity.showDialog(cut2Activity.getString(R.string.cut_ing) + progress + cut2Activity.getString(R.string.percent));
                return;
            case 2:
                CutActivity cutActivity = (CutActivity) this.activity;
                cutActivity.showDialog(cutActivity.getString(R.string.cut_ing) + progress + cutActivity.getString(R.string.percent));
                return;
            case 3:
                RotateActivity rotateActivity = (RotateActivity) this.activity;
                rotateActivity.showDialog(rotateActivity.getString(R.string.rotate_ing) + progress + rotateActivity.getString(R.string.percent));
                return;
            case 4:
                TranActivity tranActivity = (TranActivity) this.activity;
                tranActivity.showDialog(tranActivity.getString(R.string.movie_making) + progress + tranActivity.getString(R.string.percent));
                return;
            default:
                UpendActivity upendActivity = (UpendActivity) this.activity;
                upendActivity.showDialog(upendActivity.getString(R.string.upend_ing) + progress + upendActivity.getString(R.string.percent));
                return;
        }
    }

    @Override
    public final void onStart() {
        TranActivity tranActivity = (TranActivity) this.activity;
        // Before the save begins, the screen is marked as paused and shows the play icon. The
        // dialog opens at 0 percent before any progress arrives.
        TranActivity.markPaused(tranActivity);
        tranActivity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_play);
        tranActivity.showDialog(tranActivity.getString(R.string.movie_making) + tranActivity.getString(R.string.zero) + tranActivity.getString(R.string.percent));
    }

    @Override
    public final void onSuccess(String path) {
        switch (this.type) {
            case 0:
                CompressActivity compressActivity = (CompressActivity) this.activity;
                compressActivity.dismissDialog();
                compressActivity.mDataBinding.btnSave.setEnabled(true);
                // Each preview result is copied into /MyPreview first. Its path is put in the
                // static PreviewVideoActivity.videoPath before the activity starts, because that
                // field is how the preview screen gets the file.
                String compressPreviewPath = FileUtil.generateFilePath("/MyPreview", compressActivity.getString(R.string.mp4));
                com.blankj.utilcode.util.FileUtils.copy(path, compressPreviewPath);
                PreviewVideoActivity.videoPath = compressPreviewPath;
                compressActivity.startActivity(PreviewVideoActivity.class);
                return;
            case 1:
                Cut2Activity cut2Activity = (Cut2Activity) this.activity;
                cut2Activity.dismissDialog();
                String cut2PreviewPath = FileUtil.generateFilePath("/MyPreview", cut2Activity.getString(R.string.mp4));
                com.blankj.utilcode.util.FileUtils.copy(path, cut2PreviewPath);
                cut2Activity.mDataBinding.btnSave.setEnabled(true);
                PreviewVideoActivity.videoPath = cut2PreviewPath;
                cut2Activity.startActivity(PreviewVideoActivity.class);
                return;
            case 2:
                CutActivity cutActivity = (CutActivity) this.activity;
                cutActivity.dismissDialog();
                String cutPreviewPath = FileUtil.generateFilePath("/MyPreview", cutActivity.getString(R.string.mp4));
                com.blankj.utilcode.util.FileUtils.copy(path, cutPreviewPath);
                cutActivity.mDataBinding.ivTailor.setEnabled(true);
                PreviewVideoActivity.videoPath = cutPreviewPath;
                cutActivity.startActivity(PreviewVideoActivity.class);
                return;
            case 3:
                RotateActivity rotateActivity = (RotateActivity) this.activity;
                rotateActivity.dismissDialog();
                // Rotate and upend replace the screen's stored video path with the output, so
                // later edits work on the processed file rather than the source.
                RotateActivity.setVideoPath(rotateActivity, path);
                rotateActivity.mDataBinding.videoView.setVideoPath(RotateActivity.getVideoPath(rotateActivity));
                // Rotate reloads the view and starts its time updates, but leaves the play icon as
                // it was.
                RotateActivity.requestStartTime(rotateActivity);
                return;
            default:
                UpendActivity upendActivity = (UpendActivity) this.activity;
                upendActivity.dismissDialog();
                UpendActivity.setVideoPath(upendActivity, path);
                // Upend shows the pause icon and starts playback from 1 ms at once. Its timer is
                // then started so the seek bar follows the new file.
                upendActivity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_pause);
                upendActivity.mDataBinding.videoView.setVideoPath(UpendActivity.getVideoPath(upendActivity));
                upendActivity.mDataBinding.videoView.seekTo(1);
                upendActivity.mDataBinding.videoView.start();
                UpendActivity.startTimer(upendActivity);
                upendActivity.mDataBinding.ivUpend.setEnabled(true);
                return;
        }
    }
}
