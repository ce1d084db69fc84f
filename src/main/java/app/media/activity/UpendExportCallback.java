package app.media.activity;

import com.blankj.utilcode.util.FileUtils;

import flc.ast.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

/**
 * In the background, a new /MyPreview path is generated and passed to FileUtils.copy with the upended
 * video. The result then opens in PreviewVideoActivity.
 */
public final class UpendExportCallback implements RxUtil.Callback {
    public final UpendActivity activity;

    public UpendExportCallback(UpendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        String path = (String) obj;
        activity.dismissDialog();
        activity.mDataBinding.ivSave.setEnabled(true);
        // The path goes through a static field, so it must be set before the preview is started.
        PreviewVideoActivity.videoPath = path;
        activity.startActivity(PreviewVideoActivity.class);
    }

    @Override
    public final void doBackground(ObservableEmitter observableEmitter) {
        String path = FileUtil.generateFilePath("/MyPreview", activity.getString(R.string.mp4));
        FileUtils.copy(UpendActivity.getVideoPath(activity), path);
        observableEmitter.onNext(path);
    }
}
