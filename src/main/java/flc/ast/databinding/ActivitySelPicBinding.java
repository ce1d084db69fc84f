/*
 * Declares a data binding that keeps one screen's root view together with seven child views, which
 * a concrete subclass passes in; callers then reach each view through a public final field instead
 * of a lookup by id. No bindable variables are declared here.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Base binding holding 7 views; each field is assigned once in the constructor.
 */
public abstract class ActivitySelPicBinding extends ViewDataBinding {
    public final StkRelativeLayout event1Container;
    public final ImageView ivSelPicBack;
    public final ImageView ivSelPicNoData;
    public final ImageView ivSelPicNext;
    public final StkLinearLayout llSelPicBottom;
    /**
     * Two fields share the StkRecycleView type, so the compiler cannot catch swapped constructor
     * arguments; the argument order must match the field order.
     */
    public final StkRecycleView rvSelPicList;
    public final StkRecycleView rvSelPicChosen;

    /**
     * Stores every argument as given, with no null check.
     */
    public ActivitySelPicBinding(DataBindingComponent component, View root, StkRelativeLayout event1Container, ImageView ivSelPicBack, ImageView ivSelPicNoData, ImageView ivSelPicNext, StkLinearLayout llSelPicBottom, StkRecycleView rvSelPicList, StkRecycleView rvSelPicChosen) {
        // No local fields are observed.
        super(component, root, 0);
        this.event1Container = event1Container;
        this.ivSelPicBack = ivSelPicBack;
        this.ivSelPicNoData = ivSelPicNoData;
        this.ivSelPicNext = ivSelPicNext;
        this.llSelPicBottom = llSelPicBottom;
        this.rvSelPicList = rvSelPicList;
        this.rvSelPicChosen = rvSelPicChosen;
    }
}
