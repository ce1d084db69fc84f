/*
 * Declares a data binding that exposes a screen's root view and fourteen child views as public
 * final fields, set once by a concrete subclass. These are a GLTextureView, two recycler views,
 * five TextViews, and several layouts and image views. It binds no data itself; callers drive the
 * views directly.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.stark.photomovie.render.GLTextureView;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Base binding holding 14 views; each field is assigned once in the constructor.
 */
public abstract class ActivityTranBinding extends ViewDataBinding {
    /**
     * One of two StkRelativeLayout fields, with kdVideoLayout below; their constructor arguments
     * can be swapped without a compile error.
     */
    public final StkRelativeLayout container;
    /**
     * Comes from the photomovie render package, not from the platform, unlike the other view types
     * here.
     */
    public final GLTextureView glTextureView;
    public final ImageView ivBack;
    public final ImageView ivPlay;
    public final ImageView ivSave;
    public final StkRelativeLayout kdVideoLayout;
    public final StkLinearLayout tranLayout;
    public final StkRecycleView rvFilter;
    public final StkRecycleView rvMusic;
    /**
     * Five TextViews follow; their constructor order must match this field order exactly.
     */
    public final TextView tvFilter;
    public final TextView filterLine;
    public final TextView tvMusic;
    public final TextView musicLine;
    public final TextView tvTitle;

    /**
     * Every view is stored as given.
     */
    public ActivityTranBinding(DataBindingComponent component, View root, StkRelativeLayout container, GLTextureView glTextureView, ImageView ivBack, ImageView ivPlay, ImageView ivSave, StkRelativeLayout kdVideoLayout, StkLinearLayout tranLayout, StkRecycleView rvFilter, StkRecycleView rvMusic, TextView tvFilter, TextView filterLine, TextView tvMusic, TextView musicLine, TextView tvTitle) {
        // No local fields are observed.
        super(component, root, 0);
        this.container = container;
        this.glTextureView = glTextureView;
        this.ivBack = ivBack;
        this.ivPlay = ivPlay;
        this.ivSave = ivSave;
        this.kdVideoLayout = kdVideoLayout;
        this.tranLayout = tranLayout;
        this.rvFilter = rvFilter;
        this.rvMusic = rvMusic;
        this.tvFilter = tvFilter;
        this.filterLine = filterLine;
        this.tvMusic = tvMusic;
        this.musicLine = musicLine;
        this.tvTitle = tvTitle;
    }
}
