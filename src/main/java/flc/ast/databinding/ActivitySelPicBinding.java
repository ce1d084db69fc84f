package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Base binding holding 7 views; each field is assigned once in the constructor.
 */
public abstract class ActivitySelPicBinding extends ViewDataBinding {
    public final StkRelativeLayout a;
    public final ImageView b;
    public final ImageView c;
    public final ImageView d;
    public final StkLinearLayout e;
    public final StkRecycleView f;
    public final StkRecycleView g;

    public ActivitySelPicBinding(DataBindingComponent component, View root, StkRelativeLayout a, ImageView b, ImageView c, ImageView d, StkLinearLayout e, StkRecycleView f, StkRecycleView g) {
        // No local fields are observed.
        super((Object) component, root, 0);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
