/*
 * Loads device videos for SelVideoActivity. doBackground asks MediaSelector for media of kind 2
 * and turns each entry into an unselected VideoItem with its path and duration. accept fills the
 * adapter and shows either ivSelPicNext or the no-data image.
 */
package app.media.activity;

import android.view.View;

import com.stark.picselect.entity.SelectMediaEntity;

import bean.VideoItem;
import media.MediaSelector;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.RxUtil;

public final class SelVideoLoadCallback implements RxUtil.Callback {

    public final SelVideoActivity activity;

    public SelVideoLoadCallback(SelVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object result) {
        // The unchecked cast holds because doBackground emits only a List of VideoItem.
        List<VideoItem> videoRes = (List<VideoItem>) result;
        // On an empty result the adapter keeps its earlier list. Only the visibility of ivSelPicNext and ivSelPicNoData
        // changes.
        if (videoRes.size() > 0) {
            SelVideoActivity.getAdapter(activity).setList(videoRes);
            // The next control is shown only when the result has videos in it. An empty result
            // hides it.
            activity.mDataBinding.ivSelPicNext.setVisibility(View.VISIBLE);
            activity.mDataBinding.ivSelPicNoData.setVisibility(View.GONE);
        } else {
            activity.mDataBinding.ivSelPicNext.setVisibility(View.GONE);
            activity.mDataBinding.ivSelPicNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void doBackground(ObservableEmitter e) {
        List<VideoItem> videoItems = new ArrayList<>();
        ArrayList<SelectMediaEntity> selectMediaEntities = MediaSelector.loadMedia(activity.mContext, 2);
        if (selectMediaEntities.size() > 0) {
            for (SelectMediaEntity ent : selectMediaEntities) {
                String path = ent.getPath();
                // The duration is copied unchanged from the loader entity, in whatever unit
                // SelectMediaEntity reports.
                long duration = ent.getDuration();
                VideoItem videoItem = new VideoItem();
                videoItem.path = path;
                videoItem.duration = duration;
                videoItem.selected = false;
                videoItems.add(videoItem);
            }
        }
        // An empty list is still emitted, so accept always runs and shows ivSelPicNoData.
        e.onNext(videoItems);
    }
}
