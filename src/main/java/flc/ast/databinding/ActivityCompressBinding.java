/*
 * Gives typed, final references to sixteen views of one layout: a container, three image views,
 * three seek bars, eight text views and a video view. ViewDataBinding owns the root and the
 * running of bindings; this class only stores what its constructor receives. Being abstract, it
 * leaves ViewDataBinding's abstract methods to a concrete subclass.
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
 * Base binding holding 16 views; each field is assigned once in the constructor.
 */
public abstract class ActivityCompressBinding extends ViewDataBinding {
    public final StkRelativeLayout event1Container;
    public final ImageView ivCompressBack;
    public final ImageView btnSave;
    public final ImageView ivPlay;
    public final SeekBar seekBar;
    public final SeekBar sbBitrate;
    public final SeekBar sbResolution;
    public final TextView tvBitratePercent;
    public final TextView tvOriginalResolution;
    public final TextView tvCompressResolution;
    public final TextView tvResolutionPercent;
    public final TextView tvOriginalSize;
    public final TextView tvCompressSize;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;
    public final VideoView videoView;

    /**
     * Stores each argument, unchecked for null, in the field of the same name, in field order.
     * Same-typed neighbours make a swap compile silently: passing sbResolution where sbBitrate
     * belongs, or tvCompressSize for tvOriginalSize, binds the wrong views with no error.
     */
    public ActivityCompressBinding(DataBindingComponent component, View root, StkRelativeLayout event1Container, ImageView ivCompressBack, ImageView btnSave, ImageView ivPlay, SeekBar seekBar, SeekBar sbBitrate, SeekBar sbResolution, TextView tvBitratePercent, TextView tvOriginalResolution, TextView tvCompressResolution, TextView tvResolutionPercent, TextView tvOriginalSize, TextView tvCompressSize, TextView tvCurrentTime, TextView tvTotalTime, VideoView videoView) {
        // No local fields are observed.
        super(component, root, 0);
        this.event1Container = event1Container;
        this.ivCompressBack = ivCompressBack;
        this.btnSave = btnSave;
        this.ivPlay = ivPlay;
        this.seekBar = seekBar;
        this.sbBitrate = sbBitrate;
        this.sbResolution = sbResolution;
        this.tvBitratePercent = tvBitratePercent;
        this.tvOriginalResolution = tvOriginalResolution;
        this.tvCompressResolution = tvCompressResolution;
        this.tvResolutionPercent = tvResolutionPercent;
        this.tvOriginalSize = tvOriginalSize;
        this.tvCompressSize = tvCompressSize;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
        this.videoView = videoView;
    }
}
