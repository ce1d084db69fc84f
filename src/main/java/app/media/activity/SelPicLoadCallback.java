/*
 * Loads device images for SelPicActivity. doBackground asks MediaSelector for media of kind 1 and
 * wraps each path in an unselected ImageItem. accept puts that list into the activity's adapter
 * and switches between the list and the no-data image.
 */
package app.media.activity;

import android.view.View;

import com.stark.picselect.entity.SelectMediaEntity;

import bean.ImageItem;
import media.MediaSelector;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.RxUtil;

public final class SelPicLoadCallback implements RxUtil.Callback {

    public final SelPicActivity activity;

    public SelPicLoadCallback(SelPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object result) {
        // The unchecked cast holds because doBackground emits only a List of ImageItem.
        List<ImageItem> imgRes = (List<ImageItem>) result;
        // On an empty result the adapter is not updated, so any earlier list stays in it. Only the
        // visibility of rvSelPicList and ivSelPicNoData changes.
        if (imgRes.size() > 0) {
            SelPicActivity.getAdapter(activity).setList(imgRes);
            activity.mDataBinding.rvSelPicList.setVisibility(View.VISIBLE);
            activity.mDataBinding.ivSelPicNoData.setVisibility(View.GONE);
        } else {
            activity.mDataBinding.rvSelPicList.setVisibility(View.GONE);
            activity.mDataBinding.ivSelPicNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void doBackground(ObservableEmitter e) {
        List<ImageItem> imageItems = new ArrayList<>();
        ArrayList<SelectMediaEntity> selectMediaEntities = MediaSelector.loadMedia(activity.mContext, 1);
        // The size check only skips the loop. An empty result from the loader still produces an
        // empty list, which is emitted.
        if (selectMediaEntities.size() > 0) {
            for (SelectMediaEntity ent : selectMediaEntities) {
                String path = ent.getPath();
                ImageItem imageItem = new ImageItem();
                imageItem.path = path;
                // Each item starts unselected, so no image is chosen before the user acts.
                imageItem.selected = false;
                imageItems.add(imageItem);
            }
        }
        e.onNext(imageItems);
    }
}
