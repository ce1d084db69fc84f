/*
 * Runs after SplitExportListener.onSuccess. It copies the editor's output file to a new mp4 path
 * under /MyPreview. It then closes the dialog, re-enables saveVideoTv and opens
 * PreviewVideoActivity on that copy.
 */
package app.media.activity;

import com.blankj.utilcode.util.FileUtils;

import flc.ast.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public final class SplitExportCallback implements RxUtil.Callback {

    public final SplitExportListener holder;

    public final String path;

    public SplitExportCallback(SplitExportListener holder, String path) {
        this.holder = holder;
        this.path = path;
    }

    @Override
    public final void accept(Object result) {
        String outPath = (String) result;
        holder.activity.dismissDialog();
        holder.activity.mDataBinding.saveVideoTv.setEnabled(true);

        // The static field is set before startActivity because the preview page and
        // PreviewSaveCallback both read the path from it.
        PreviewVideoActivity.videoPath = outPath;
        holder.activity.startActivity(PreviewVideoActivity.class);
    }

    @Override
    public final void doBackground(ObservableEmitter e) {
        // The editor's output path and a fresh path under /MyPreview are passed to FileUtils.copy. The
        // fresh path is what the preview receives.
        String outPath = FileUtil.generateFilePath("/MyPreview", holder.activity.getString(R.string.mp4));
        FileUtils.copy(path, outPath);
        e.onNext(outPath);
    }
}
