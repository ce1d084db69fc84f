/*
 * Gives typed, final references to twelve views of one layout: a container, seven image views, a
 * seek bar, two text views and a video view. Seven of the twelve share the ImageView type. The
 * class is abstract, so a concrete subclass implements ViewDataBinding's abstract methods.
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
 * Base binding holding 12 views; each field is assigned once in the constructor.
 */
public abstract class ActivityRotateBinding extends ViewDataBinding {
    public final StkRelativeLayout event1Container;
    public final ImageView playButton;
    public final ImageView rotate270Button;
    public final ImageView rotate180Button;
    public final ImageView rotate90Button;
    public final ImageView original;
    public final ImageView backButton;
    public final ImageView rotateSaveButton;
    public final SeekBar seekBar;
    public final TextView startTimeText;
    public final TextView endTimeText;
    public final VideoView videoView;

    /**
     * Stores each argument, unchecked for null, in the matching field. The seven ImageView
     * parameters compile in any order, so passing rotate90Button where rotate270Button belongs
     * would wire a button to the wrong view without any error.
     */
    public ActivityRotateBinding(DataBindingComponent component, View root, StkRelativeLayout event1Container, ImageView playButton, ImageView rotate270Button, ImageView rotate180Button, ImageView rotate90Button, ImageView original, ImageView backButton, ImageView rotateSaveButton, SeekBar seekBar, TextView startTimeText, TextView endTimeText, VideoView videoView) {
        // No local fields are observed.
        super(component, root, 0);
        this.event1Container = event1Container;
        this.playButton = playButton;
        this.rotate270Button = rotate270Button;
        this.rotate180Button = rotate180Button;
        this.rotate90Button = rotate90Button;
        this.original = original;
        this.backButton = backButton;
        this.rotateSaveButton = rotateSaveButton;
        this.seekBar = seekBar;
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;
        this.videoView = videoView;
    }
}
