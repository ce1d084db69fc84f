/*
 * Gives typed, final references to nine views of one layout: a ScrollClipVideoTrackView, a
 * container, three image views, a seek bar, two text views and a video view. The class is
 * abstract, so a concrete subclass implements ViewDataBinding's abstract methods.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.banshengyanyu.bottomtrackviewlib.clip.ScrollClipVideoTrackView;

import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Base binding holding 9 views; each field is assigned once in the constructor.
 */
public abstract class ActivityCutBinding extends ViewDataBinding {
    public final ScrollClipVideoTrackView trackView;
    public final StkRelativeLayout event1Container;
    public final ImageView ivBack;
    public final ImageView ivTailor;
    public final ImageView ivPlay;
    public final SeekBar seekBar;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;
    public final VideoView videoView;

    /**
     * Stores each argument, unchecked for null, in the matching field. Here trackView comes before
     * the container in parameter order, and the three ImageView parameters can be swapped without
     * a compile error.
     */
    public ActivityCutBinding(DataBindingComponent component, View root, ScrollClipVideoTrackView trackView, StkRelativeLayout event1Container, ImageView ivBack, ImageView ivTailor, ImageView ivPlay, SeekBar seekBar, TextView tvCurrentTime, TextView tvTotalTime, VideoView videoView) {
        // No local fields are observed.
        super(component, root, 0);
        this.trackView = trackView;
        this.event1Container = event1Container;
        this.ivBack = ivBack;
        this.ivTailor = ivTailor;
        this.ivPlay = ivPlay;
        this.seekBar = seekBar;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
        this.videoView = videoView;
    }
}
