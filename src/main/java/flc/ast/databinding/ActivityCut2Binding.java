/*
 * Gives typed, final references to nine views of one layout: a container, a CutView, three image
 * views, a seek bar, two text views and a video view. The class is abstract, so a concrete
 * subclass implements ViewDataBinding's abstract methods.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.CutView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Base binding holding 9 views; each field is assigned once in the constructor.
 */
public abstract class ActivityCut2Binding extends ViewDataBinding {
    public final StkRelativeLayout event1Container;
    public final CutView cropView;
    public final ImageView ivCut2Back;
    public final ImageView btnSave;
    public final ImageView ivPlay;
    public final SeekBar seekBar;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;
    public final VideoView videoView;

    /**
     * Stores each argument, unchecked for null, in the matching field. tvCurrentTime and
     * tvTotalTime share a type, so swapping them compiles but shows each value in the other's
     * place.
     */
    public ActivityCut2Binding(DataBindingComponent component, View root, StkRelativeLayout event1Container, CutView cropView, ImageView ivCut2Back, ImageView btnSave, ImageView ivPlay, SeekBar seekBar, TextView tvCurrentTime, TextView tvTotalTime, VideoView videoView) {
        // No local fields are observed.
        super(component, root, 0);
        this.event1Container = event1Container;
        this.cropView = cropView;
        this.ivCut2Back = ivCut2Back;
        this.btnSave = btnSave;
        this.ivPlay = ivPlay;
        this.seekBar = seekBar;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
        this.videoView = videoView;
    }
}
