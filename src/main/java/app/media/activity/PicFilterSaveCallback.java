/*
 * Background job started by PicFilterSaveTask that writes PicFilterActivity's filter bitmap as a
 * JPEG to a generated path. It then closes the dialog, re-enables saveButton and shows a success
 * toast.
 */
package app.media.activity;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ImageUtils;

import flc.ast.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public final class PicFilterSaveCallback implements RxUtil.Callback {

    public final PicFilterSaveTask holder;

    public PicFilterSaveCallback(PicFilterSaveTask holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(Object result) {
        holder.activity.dismissDialog();
        holder.activity.mDataBinding.saveButton.setEnabled(true);
        ToastUtils.showShort(R.string.save_success);
    }

    @Override
    public final void doBackground(ObservableEmitter e) {
        PicFilterActivity activity = holder.activity;
        // The result path emitted below is ignored by accept. Only the toast and re-enabling saveButton
        // follow.
        String outPath = FileUtil.generateFilePath("/MyMusicRecord", activity.getString(R.string.jpg));
        // The bitmap written is the filtered one stored by PicFilterApplyCallback, not the source
        // image.
        ImageUtils.save(PicFilterActivity.getFilterBitmap(holder.activity), outPath, Bitmap.CompressFormat.JPEG);
        e.onNext(outPath);
    }
}
