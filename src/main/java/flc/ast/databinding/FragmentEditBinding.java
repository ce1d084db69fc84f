/*
 * Declares a data binding for a fragment's layout that exposes its root view and five child views
 * as public final fields, set once by a concrete subclass through the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Base binding holding 5 views; each field is assigned once in the constructor.
 */
public abstract class FragmentEditBinding extends ViewDataBinding {
    public final StkRelativeLayout event1Container;
    public final ImageView ivNoWorks;
    public final ImageView ivAddChoice;
    /**
     * Typed as the platform's deprecated android.widget.Gallery, the only such field here.
     */
    public final Gallery glVideo;
    public final StkRecycleView rvWorks;

    /**
     * Stores the views unchanged, without null checks.
     */
    public FragmentEditBinding(DataBindingComponent component, View root, StkRelativeLayout event1Container, ImageView ivNoWorks, ImageView ivAddChoice, Gallery glVideo, StkRecycleView rvWorks) {
        // No local fields are observed.
        super(component, root, 0);
        this.event1Container = event1Container;
        this.ivNoWorks = ivNoWorks;
        this.ivAddChoice = ivAddChoice;
        this.glVideo = glVideo;
        this.rvWorks = rvWorks;
    }
}
