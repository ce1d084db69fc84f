/*
 * Gives typed, final references to five views of one layout: a container, three image views and a
 * StkRecycleView. tvScreenRecordNoData is declared as an ImageView, so only ImageView methods
 * apply to it. The class is abstract, so a concrete subclass implements ViewDataBinding's abstract
 * methods.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Base binding holding 5 views; each field is assigned once in the constructor.
 */
public abstract class ActivityScreenRecordBinding extends ViewDataBinding {
    public final StkRelativeLayout event1Container;
    public final ImageView ivScreenRecordBack;
    public final ImageView ivScreenRecordDelAll;
    public final ImageView tvScreenRecordNoData;
    public final StkRecycleView rvScreenRecordList;

    /**
     * Stores each argument, unchecked for null, in the matching field. Its three ImageView
     * parameters can be passed out of order without a compile error.
     */
    public ActivityScreenRecordBinding(DataBindingComponent component, View root, StkRelativeLayout event1Container, ImageView ivScreenRecordBack, ImageView ivScreenRecordDelAll, ImageView tvScreenRecordNoData, StkRecycleView rvScreenRecordList) {
        // No local fields are observed.
        super(component, root, 0);
        this.event1Container = event1Container;
        this.ivScreenRecordBack = ivScreenRecordBack;
        this.ivScreenRecordDelAll = ivScreenRecordDelAll;
        this.tvScreenRecordNoData = tvScreenRecordNoData;
        this.rvScreenRecordList = rvScreenRecordList;
    }
}
