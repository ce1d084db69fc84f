/*
 * Gives typed, final references to three views of one layout: a container and two image views,
 * ivBack and ivImage. The concrete subclass supplies ViewDataBinding's abstract methods.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Base binding holding 3 views; each field is assigned once in the constructor.
 */
public abstract class ActivityLookBinding extends ViewDataBinding {
    public final StkRelativeLayout event1Container;
    public final ImageView ivBack;
    public final ImageView ivImage;

    /**
     * Stores each argument as passed, unchecked for null; the two ImageView parameters can be
     * swapped without a compile error.
     */
    public ActivityLookBinding(DataBindingComponent component, View root, StkRelativeLayout event1Container, ImageView ivBack, ImageView ivImage) {
        // No local fields are observed.
        super(component, root, 0);
        this.event1Container = event1Container;
        this.ivBack = ivBack;
        this.ivImage = ivImage;
    }
}
