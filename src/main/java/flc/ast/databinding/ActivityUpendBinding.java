/*
 * Declares a data binding exposing a screen's root view and ten child views as public final fields
 * that a concrete subclass sets once. The views are a VideoView, a SeekBar, two time TextViews and
 * five ImageViews.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Base binding holding 10 views; each field is assigned once in the constructor.
 */
public abstract class ActivityUpendBinding extends ViewDataBinding {
    public final StkRelativeLayout container;
    public final ImageView ivPlay;
    public final ImageView ivBack;
    public final ImageView ivSave;
    /**
     * ivOriginal and ivUpend are both ImageViews, so passing them in the wrong order compiles
     * unnoticed.
     */
    public final ImageView ivOriginal;
    public final ImageView ivUpend;
    /**
     * No listener is wired to this SeekBar here; whoever uses the binding must attach one.
     */
    public final SeekBar seekBar;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;
    public final VideoView videoView;

    /**
     * Arguments are kept unchanged, in field order; nothing here checks them for null.
     */
    public ActivityUpendBinding(DataBindingComponent component, View root, StkRelativeLayout container, ImageView ivPlay, ImageView ivBack, ImageView ivSave, ImageView ivOriginal, ImageView ivUpend, SeekBar seekBar, TextView tvCurrentTime, TextView tvTotalTime, VideoView videoView) {
        // No local fields are observed.
        super(component, root, 0);
        this.container = container;
        this.ivPlay = ivPlay;
        this.ivBack = ivBack;
        this.ivSave = ivSave;
        this.ivOriginal = ivOriginal;
        this.ivUpend = ivUpend;
        this.seekBar = seekBar;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
        this.videoView = videoView;
    }
}
