/*
 * Gives typed, final references to nine views of one layout: a container, three image views, a
 * seek bar, a StkRecycleView, two text views and a video view. The class is abstract, so a
 * concrete subclass implements ViewDataBinding's abstract methods.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Base binding holding 9 views; each field is assigned once in the constructor.
 */
public abstract class ActivityFilterBinding extends ViewDataBinding {
    public final StkRelativeLayout event1Container;
    public final ImageView ivBack;
    public final ImageView ivOk;
    public final ImageView ivPlay;
    public final SeekBar seekBar;
    public final StkRecycleView rvFilter;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;
    public final VideoView videoView;

    /**
     * Stores each argument, unchecked for null, in the matching field. ivBack, ivOk and ivPlay
     * share a type, so passing them out of order compiles and binds the wrong buttons.
     */
    public ActivityFilterBinding(DataBindingComponent component, View root, StkRelativeLayout event1Container, ImageView ivBack, ImageView ivOk, ImageView ivPlay, SeekBar seekBar, StkRecycleView rvFilter, TextView tvCurrentTime, TextView tvTotalTime, VideoView videoView) {
        // No local fields are observed.
        super(component, root, 0);
        this.event1Container = event1Container;
        this.ivBack = ivBack;
        this.ivOk = ivOk;
        this.ivPlay = ivPlay;
        this.seekBar = seekBar;
        this.rvFilter = rvFilter;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
        this.videoView = videoView;
    }
}
