/*
 * Declares a data binding that gives callers a screen's root view and twelve child views as public
 * final fields. Among them are an EditText, a VideoView with its SeekBar and time TextViews, and a
 * TextStickerView from the image edit library. A concrete subclass supplies every view once
 * through the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.stark.imgedit.view.TextStickerView;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Base binding holding 12 views; each field is assigned once in the constructor.
 */
public abstract class ActivityTextBinding extends ViewDataBinding {
    public final StkRelativeLayout event1Container;
    public final EditText etText;
    public final ImageView ivPlay;
    public final ImageView ivTextBack;
    /**
     * saveTv and setText are both ImageViews; neither offers TextView methods.
     */
    public final ImageView saveTv;
    public final ImageView setText;
    public final SeekBar seekBar;
    public final StkRecycleView rvTextColor;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;
    /**
     * The only field typed from com.stark.imgedit, so that library must be on the classpath for
     * this class to load.
     */
    public final TextStickerView overlayView;
    public final VideoView videoView;

    /**
     * Arguments are stored in the order given, with no checks.
     */
    public ActivityTextBinding(DataBindingComponent component, View root, StkRelativeLayout event1Container, EditText etText, ImageView ivPlay, ImageView ivTextBack, ImageView saveTv, ImageView setText, SeekBar seekBar, StkRecycleView rvTextColor, TextView tvCurrentTime, TextView tvTotalTime, TextStickerView overlayView, VideoView videoView) {
        // No local fields are observed.
        super(component, root, 0);
        this.event1Container = event1Container;
        this.etText = etText;
        this.ivPlay = ivPlay;
        this.ivTextBack = ivTextBack;
        this.saveTv = saveTv;
        this.setText = setText;
        this.seekBar = seekBar;
        this.rvTextColor = rvTextColor;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
        this.overlayView = overlayView;
        this.videoView = videoView;
    }
}
