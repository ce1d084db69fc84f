/*
 * Declares a data binding that exposes a screen's root view and eleven child views, including a
 * VideoView, a SeekBar and two RoundImageViews, as public final fields filled once by a concrete
 * subclass. It adds no behaviour beyond holding these references.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.RoundImageView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Base binding holding 11 views; each field is assigned once in the constructor.
 */
public abstract class ActivitySplitBinding extends ViewDataBinding {
    public final StkRelativeLayout event1Container;
    public final ImageView ivPlay;
    public final ImageView exchangeVideo;
    /**
     * The two RoundImageViews share one type, so their order in the constructor call decides which
     * field gets which view.
     */
    public final RoundImageView firstSelVideo;
    public final RoundImageView lastSelVideo;
    public final ImageView ivSplitBack;
    /**
     * Typed ImageView, so TextView methods are not available on it.
     */
    public final ImageView saveVideoTv;
    public final SeekBar seekBar;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;
    public final VideoView videoView;

    /**
     * Takes the views in field order and stores them unchanged, without null checks.
     */
    public ActivitySplitBinding(DataBindingComponent component, View root, StkRelativeLayout event1Container, ImageView ivPlay, ImageView exchangeVideo, RoundImageView firstSelVideo, RoundImageView lastSelVideo, ImageView ivSplitBack, ImageView saveVideoTv, SeekBar seekBar, TextView tvCurrentTime, TextView tvTotalTime, VideoView videoView) {
        // No local fields are observed.
        super(component, root, 0);
        this.event1Container = event1Container;
        this.ivPlay = ivPlay;
        this.exchangeVideo = exchangeVideo;
        this.firstSelVideo = firstSelVideo;
        this.lastSelVideo = lastSelVideo;
        this.ivSplitBack = ivSplitBack;
        this.saveVideoTv = saveVideoTv;
        this.seekBar = seekBar;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
        this.videoView = videoView;
    }
}
