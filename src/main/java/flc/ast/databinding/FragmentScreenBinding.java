/*
 * Declares a data binding for a fragment's layout that gives callers its root view and fourteen
 * child views as public final fields, set once by a concrete subclass. The views are six
 * StkRelativeLayouts, three ImageViews and five TextViews.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Base binding holding 14 views; each field is assigned once in the constructor.
 */
public abstract class FragmentScreenBinding extends ViewDataBinding {
    public final StkRelativeLayout eventContainer;
    public final ImageView ivRecordBg;
    public final ImageView ivStartRecord;
    /**
     * tipView is an ImageView, like the two fields before it.
     */
    public final ImageView tipView;
    /**
     * Five StkRelativeLayouts in a row, each with a same-typed neighbour, so only argument order
     * keeps them apart.
     */
    public final StkRelativeLayout resolutionView;
    public final StkRelativeLayout formatView;
    public final StkRelativeLayout orientationView;
    public final StkRelativeLayout recordView;
    public final StkRelativeLayout frameRateView;
    /**
     * The TextViews follow the layouts in the same order, except that tvTime takes the slot where
     * recordView sits among the layouts.
     */
    public final TextView resolutionText;
    public final TextView formatText;
    public final TextView orientationText;
    public final TextView tvTime;
    public final TextView frameRateText;

    /**
     * Each view is stored as given; the constructor checks nothing and does no lookups by id.
     */
    public FragmentScreenBinding(DataBindingComponent component, View root, StkRelativeLayout eventContainer, ImageView ivRecordBg, ImageView ivStartRecord, ImageView tipView, StkRelativeLayout resolutionView, StkRelativeLayout formatView, StkRelativeLayout orientationView, StkRelativeLayout recordView, StkRelativeLayout frameRateView, TextView resolutionText, TextView formatText, TextView orientationText, TextView tvTime, TextView frameRateText) {
        // No local fields are observed.
        super(component, root, 0);
        this.eventContainer = eventContainer;
        this.ivRecordBg = ivRecordBg;
        this.ivStartRecord = ivStartRecord;
        this.tipView = tipView;
        this.resolutionView = resolutionView;
        this.formatView = formatView;
        this.orientationView = orientationView;
        this.recordView = recordView;
        this.frameRateView = frameRateView;
        this.resolutionText = resolutionText;
        this.formatText = formatText;
        this.orientationText = orientationText;
        this.tvTime = tvTime;
        this.frameRateText = frameRateText;
    }
}
