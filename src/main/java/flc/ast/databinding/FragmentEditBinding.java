package flc.ast.databinding;

import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Base binding holding 5 views; each field is assigned once in the constructor.
 */
public abstract class FragmentEditBinding extends ViewDataBinding {
    public final StkRelativeLayout a;
    public final ImageView b;
    public final ImageView c;
    public final Gallery d;
    public final StkRecycleView e;

    public FragmentEditBinding(DataBindingComponent component, View root, StkRelativeLayout a, ImageView b, ImageView c, Gallery d, StkRecycleView e) {
        // No local fields are observed.
        super((Object) component, root, 0);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
