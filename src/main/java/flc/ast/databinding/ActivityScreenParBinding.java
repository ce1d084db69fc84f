/*
 * Holds the screen parameter view's container, back and confirm image views and list view as
 * public final fields. The constructor's generic parameter names map onto these fields: layout to
 * event1Container, imageOne to ivScreenParBack, imageTwo to ivScreenParOk.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityScreenParBinding extends ViewDataBinding {
    public final StkRelativeLayout event1Container;
    public final ImageView ivScreenParBack;
    public final ImageView ivScreenParOk;
    public final StkRecycleView rvScreenParList;

    public ActivityScreenParBinding(DataBindingComponent component, View root, StkRelativeLayout layout, ImageView imageOne, ImageView imageTwo, StkRecycleView recyclerView) {
        // Zero observed local fields are declared to ViewDataBinding.
        super(component, root, 0);
        this.event1Container = layout;
        this.ivScreenParBack = imageOne;
        this.ivScreenParOk = imageTwo;
        this.rvScreenParList = recyclerView;
    }
}
