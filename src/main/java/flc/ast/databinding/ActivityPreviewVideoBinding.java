/*
 * Gives typed, final references to eight views of one layout: a container, three image views, a
 * seek bar, two text views and a video view. The class is abstract, so a concrete subclass
 * implements ViewDataBinding's abstract methods.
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
 * Base binding holding 8 views; each field is assigned once in the constructor.
 */
public abstract class ActivityPreviewVideoBinding extends ViewDataBinding {
    public final StkRelativeLayout event1Container;
    public final ImageView playButton;
    public final ImageView backButton;
    public final ImageView previewSaveButton;
    public final SeekBar seekBar;
    public final TextView currentTimeText;
    public final TextView durationText;
    public final VideoView videoView;

    /**
     * Stores each argument, unchecked for null, in the matching field. Same-typed parameters such
     * as playButton, backButton and previewSaveButton, or currentTimeText and durationText,
     * compile in any order, so their order must follow the fields.
     */
    public ActivityPreviewVideoBinding(DataBindingComponent component, View root, StkRelativeLayout event1Container, ImageView playButton, ImageView backButton, ImageView previewSaveButton, SeekBar seekBar, TextView currentTimeText, TextView durationText, VideoView videoView) {
        // No local fields are observed.
        super(component, root, 0);
        this.event1Container = event1Container;
        this.playButton = playButton;
        this.backButton = backButton;
        this.previewSaveButton = previewSaveButton;
        this.seekBar = seekBar;
        this.currentTimeText = currentTimeText;
        this.durationText = durationText;
        this.videoView = videoView;
    }
}
