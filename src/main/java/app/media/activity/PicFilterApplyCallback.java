/*
 * Applies a PhotoProcessing filter to a copy of PicFilterActivity's source bitmap in doBackground.
 * Then accept stores the result as the activity's filter bitmap and shows it in imageView.
 */
package app.media.activity;

import android.graphics.Bitmap;

import com.stark.imgedit.fliter.PhotoProcessing;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.RxUtil;

public final class PicFilterApplyCallback implements RxUtil.Callback {

    public final PicFilterActivity activity;

    public final int filterType;

    public PicFilterApplyCallback(PicFilterActivity activity, int filterType) {
        this.activity = activity;
        this.filterType = filterType;
    }

    @Override
    public final void accept(Object result) {
        Bitmap bitmap = (Bitmap) result;
        activity.dismissDialog();
        // The dialog is closed before the null check, so it closes either way. A null result
        // leaves the earlier filter bitmap and the image unchanged.
        if (bitmap == null) return;
        PicFilterActivity.setFilterBitmap(activity, bitmap);
        activity.mDataBinding.imageView.setImageBitmap(PicFilterActivity.getFilterBitmap(activity));
    }

    @Override
    public final void doBackground(ObservableEmitter e) {
        Bitmap src = PicFilterActivity.getImgBitmap(activity);

        //创建一个新的和SRC长度宽度一样的位图
        Bitmap newBmp = Bitmap.createBitmap(src.copy(Bitmap.Config.ARGB_8888, true));
        PhotoProcessing.applyFilter(newBmp, filterType);
        e.onNext(newBmp);
    }
}
