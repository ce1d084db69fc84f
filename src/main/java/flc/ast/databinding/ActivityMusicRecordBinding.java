/*
 * Holds the music record screen's container, two image views and list view as public final fields.
 * Each field is set once from the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityMusicRecordBinding extends ViewDataBinding {
    public final StkRelativeLayout event1Container;
    public final ImageView ivMusicRecordBack;
    public final ImageView ivMusicRecordNoData;
    public final StkRecycleView recyclerView;

    public ActivityMusicRecordBinding(DataBindingComponent component, View root, StkRelativeLayout event1Container, ImageView ivMusicRecordBack, ImageView ivMusicRecordNoData, StkRecycleView recyclerView) {
        // The third argument tells ViewDataBinding there are no observed local fields.
        super(component, root, 0);
        this.event1Container = event1Container;
        this.ivMusicRecordBack = ivMusicRecordBack;
        this.ivMusicRecordNoData = ivMusicRecordNoData;
        this.recyclerView = recyclerView;
    }
}
