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
    public final StkRelativeLayout a;
    public final CutView b;
    public final ImageView c;
    public final ImageView btnSave;
    public final ImageView e;
    public final SeekBar f;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;
    public final VideoView i;

    public ActivityCut2Binding(DataBindingComponent component, View root, StkRelativeLayout a, CutView b, ImageView c, ImageView btnSave, ImageView e, SeekBar f, TextView tvCurrentTime, TextView tvTotalTime, VideoView i) {
        // No local fields are observed.
        super((Object) component, root, 0);
        this.a = a;
        this.b = b;
        this.c = c;
        this.btnSave = btnSave;
        this.e = e;
        this.f = f;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
        this.i = i;
    }
}
