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
    public final StkRelativeLayout a;
    public final ImageView b;
    public final ImageView c;
    public final RoundImageView d;
    public final RoundImageView e;
    public final ImageView f;
    public final ImageView g;
    public final SeekBar h;
    public final TextView tvCurrentTime;
    public final TextView j;
    public final VideoView k;

    public ActivitySplitBinding(DataBindingComponent component, View root, StkRelativeLayout a, ImageView b, ImageView c, RoundImageView d, RoundImageView e, ImageView f, ImageView g, SeekBar h, TextView tvCurrentTime, TextView j, VideoView k) {
        // No local fields are observed.
        super((Object) component, root, 0);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.tvCurrentTime = tvCurrentTime;
        this.j = j;
        this.k = k;
    }
}
