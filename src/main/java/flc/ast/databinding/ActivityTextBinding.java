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
    public final StkRelativeLayout a;
    public final EditText b;
    public final ImageView c;
    public final ImageView d;
    public final ImageView e;
    public final ImageView f;
    public final SeekBar g;
    public final StkRecycleView h;
    public final TextView i;
    public final TextView tvTotalTime;
    public final TextStickerView k;
    public final VideoView l;

    public ActivityTextBinding(DataBindingComponent component, View root, StkRelativeLayout a, EditText b, ImageView c, ImageView d, ImageView e, ImageView f, SeekBar g, StkRecycleView h, TextView i, TextView tvTotalTime, TextStickerView k, VideoView l) {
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
        this.i = i;
        this.tvTotalTime = tvTotalTime;
        this.k = k;
        this.l = l;
    }
}
