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
    public final StkRelativeLayout a;
    public final ImageView b;
    public final ImageView btnSave;
    public final ImageView d;
    public final SeekBar e;
    public final SeekBar f;
    public final SeekBar g;
    public final TextView tvBitratePercent;
    public final TextView tvOriginalResolution;
    public final TextView tvCompressResolution;
    public final TextView tvResolutionPercent;
    public final TextView tvOriginalSize;
    public final TextView tvCompressSize;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;
    public final VideoView p;

    public ActivityCompressBinding(DataBindingComponent component, View root, StkRelativeLayout a, ImageView b, ImageView btnSave, ImageView d, SeekBar e, SeekBar f, SeekBar g, TextView tvBitratePercent, TextView tvOriginalResolution, TextView tvCompressResolution, TextView tvResolutionPercent, TextView tvOriginalSize, TextView tvCompressSize, TextView tvCurrentTime, TextView tvTotalTime, VideoView p) {
        // No local fields are observed.
        super((Object) component, root, 0);
        this.a = a;
        this.b = b;
        this.btnSave = btnSave;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.tvBitratePercent = tvBitratePercent;
        this.tvOriginalResolution = tvOriginalResolution;
        this.tvCompressResolution = tvCompressResolution;
        this.tvResolutionPercent = tvResolutionPercent;
        this.tvOriginalSize = tvOriginalSize;
        this.tvCompressSize = tvCompressSize;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
        this.p = p;
    }
}
