package app.media.activity;

import com.blankj.utilcode.util.ToastUtils;

import editor.VideoTaskCallback;
import flc.ast.R;

import stark.common.basic.utils.RxUtil;

public final class SpeedExportListener implements VideoTaskCallback {

    public final SpeedActivity activity;

    public SpeedExportListener(SpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        // tvSpeedSave is re-enabled after a failure so the user can retry.
        activity.dismissDialog();
        ToastUtils.showShort(R.string.cut_fail);
        activity.mDataBinding.tvSpeedSave.setEnabled(true);
    }

    @Override
    public final void onProgress(int percent) {
        // The dialog is rebuilt on every tick. For example, percent = 42 gives the cut_ing text, then
        // 42, then the percent text.
        activity.showDialog(activity.getString(R.string.cut_ing) + percent + activity.getString(R.string.percent));
    }

    @Override
    public final void onSuccess(String outputPath) {
        // The dialog is not dismissed here. SpeedExportCallback.accept closes it after FileUtils.copy has
        // run.
        RxUtil.create(new SpeedExportCallback(this, outputPath));
    }
}
