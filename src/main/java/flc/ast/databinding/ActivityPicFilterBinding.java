/*
 * Gives typed, final references to five views of one layout: a container, an ImageViewTouch, two
 * image views and a StkRecycleView. ViewDataBinding owns the root, and being abstract, the class
 * leaves that superclass's abstract methods to a concrete subclass.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.stark.imgedit.view.imagezoom.ImageViewTouch;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Base binding holding 5 views; each field is assigned once in the constructor.
 */
public abstract class ActivityPicFilterBinding extends ViewDataBinding {
    public final StkRelativeLayout event1Container;
    public final ImageViewTouch imageView;
    public final ImageView backButton;
    public final ImageView saveButton;
    public final StkRecycleView recyclerView;

    /**
     * Stores each argument, unchecked for null, in the matching field. backButton and saveButton
     * share a type, so passing them in the wrong order compiles but wires each to the other's
     * view.
     */
    public ActivityPicFilterBinding(DataBindingComponent component, View root, StkRelativeLayout event1Container, ImageViewTouch imageView, ImageView backButton, ImageView saveButton, StkRecycleView recyclerView) {
        // No local fields are observed.
        super(component, root, 0);
        this.event1Container = event1Container;
        this.imageView = imageView;
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.recyclerView = recyclerView;
    }
}
