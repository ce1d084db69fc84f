/*
 * Declares a data binding that hands a screen's root view and nine child views, among them a
 * SeekBar and a VideoView, to callers as public final fields set once by a concrete subclass
 * through the constructor. Nothing here reacts to data changes.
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
public abstract class ActivitySpeedBinding extends ViewDataBinding {
    public final StkRelativeLayout event1Container;
    public final ImageView ivSpeedPlay;
    public final ImageView ivSpeedBack;
    /**
     * Typed ImageView despite its prefix, so only ImageView methods can be called on it.
     */
    public final ImageView tvSpeedSave;
    public final SeekBar sbSpeed;
    public final StkRecycleView rvSpeedList;
    /**
     * Two TextViews in a row; swapping their constructor arguments would compile and silently swap
     * the texts.
     */
    public final TextView tvCurrentTime;
    public final TextView tvSpeedTotalTime;
    public final VideoView videoViewSpeed;

    /**
     * Each argument is kept as given, null included.
     */
    public ActivitySpeedBinding(DataBindingComponent component, View root, StkRelativeLayout event1Container, ImageView ivSpeedPlay, ImageView ivSpeedBack, ImageView tvSpeedSave, SeekBar sbSpeed, StkRecycleView rvSpeedList, TextView tvCurrentTime, TextView tvSpeedTotalTime, VideoView videoViewSpeed) {
        // No local fields are observed.
        super(component, root, 0);
        this.event1Container = event1Container;
        this.ivSpeedPlay = ivSpeedPlay;
        this.ivSpeedBack = ivSpeedBack;
        this.tvSpeedSave = tvSpeedSave;
        this.sbSpeed = sbSpeed;
        this.rvSpeedList = rvSpeedList;
        this.tvCurrentTime = tvCurrentTime;
        this.tvSpeedTotalTime = tvSpeedTotalTime;
        this.videoViewSpeed = videoViewSpeed;
    }
}
