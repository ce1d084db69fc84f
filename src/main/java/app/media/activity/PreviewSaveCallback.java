/*
 * Background job started by PreviewSaveTask. It copies the file at PreviewVideoActivity's static
 * videoPath to a new mp4 path under /MyWorks, then closes the dialog, re-enables previewSaveButton
 * and shows a toast.
 */
package app.media.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;

import flc.ast.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public final class PreviewSaveCallback implements RxUtil.Callback {

    public final PreviewSaveTask holder;

    public PreviewSaveCallback(PreviewSaveTask holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(Object result) {
        holder.activity.dismissDialog();
        holder.activity.mDataBinding.previewSaveButton.setEnabled(true);
        ToastUtils.showShort(R.string.preview_saved);
    }

    @Override
    public final void doBackground(ObservableEmitter e) {
        String outPath = FileUtil.generateFilePath("/MyWorks", holder.activity.getString(R.string.mp4));
        // Copying leaves the preview file in place, so the saved work and the preview are separate
        // files.
        FileUtils.copy(PreviewVideoActivity.videoPath, outPath);
        e.onNext(outPath);
    }
}
