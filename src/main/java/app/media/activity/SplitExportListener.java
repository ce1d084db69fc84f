package app.media.activity;

import com.blankj.utilcode.util.ToastUtils;

import editor.VideoTaskCallback;
import flc.ast.R;

import stark.common.basic.utils.RxUtil;

public final class SplitExportListener implements VideoTaskCallback {

    public final SplitActivity activity;

    public SplitExportListener(SplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        // saveVideoTv is re-enabled after a failure so the user can retry.
        activity.dismissDialog();
        ToastUtils.showShort(R.string.cut_fail);
        activity.mDataBinding.saveVideoTv.setEnabled(true);
    }

    @Override
    public final void onProgress(int percent) {
        // The dialog is rebuilt on every tick. For example, percent = 7 gives the cut_ing text, then 7,
        // then the percent text.
        activity.showDialog(activity.getString(R.string.cut_ing) + percent + activity.getString(R.string.percent));
    }

    @Override
    public final void onSuccess(String outputPath) {
        // The dialog stays open here. SplitExportCallback.accept dismisses it after FileUtils.copy.
        RxUtil.create(new SplitExportCallback(this, outputPath));
    }
}
