/*
 * Declares a data binding for a fragment's layout exposing its root view and sixteen child views
 * as public final fields, all set once by a concrete subclass. The views are two
 * StkRelativeLayouts, ten ImageViews and four StkLinearLayouts. It holds references only; no data
 * is bound here.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Base binding holding 16 views; each field is assigned once in the constructor.
 */
public abstract class FragmentMusicBinding extends ViewDataBinding {
    public final StkRelativeLayout event1Container;
    public final StkRelativeLayout event5Container;
    /**
     * These six ImageViews are declared in the order 3, 4, 6, 5, 2, 1, and the constructor expects
     * that same order, not the numeric one.
     */
    public final ImageView llMusicJc3;
    public final ImageView llMusicJc4;
    public final ImageView llMusicJc6;
    public final ImageView llMusicJc5;
    public final ImageView llMusicJc2;
    public final ImageView llMusicJc1;
    public final ImageView llMusicKd1;
    public final ImageView llMusicKd2;
    public final ImageView llMusicKd3;
    public final ImageView llMusicKd4;
    /**
     * The four StkLinearLayouts likewise come in the order 2, 4, 1, 3.
     */
    public final StkLinearLayout llMusicTran2;
    public final StkLinearLayout llMusicTran4;
    public final StkLinearLayout llMusicTran1;
    public final StkLinearLayout llMusicTran3;

    /**
     * Arguments are matched by position; since many share a type, a caller that passes them in
     * numeric order compiles but fills the wrong fields.
     */
    public FragmentMusicBinding(DataBindingComponent component, View root, StkRelativeLayout event1Container, StkRelativeLayout event5Container, ImageView llMusicJc3, ImageView llMusicJc4, ImageView llMusicJc6, ImageView llMusicJc5, ImageView llMusicJc2, ImageView llMusicJc1, ImageView llMusicKd1, ImageView llMusicKd2, ImageView llMusicKd3, ImageView llMusicKd4, StkLinearLayout llMusicTran2, StkLinearLayout llMusicTran4, StkLinearLayout llMusicTran1, StkLinearLayout llMusicTran3) {
        // No local fields are observed.
        super(component, root, 0);
        this.event1Container = event1Container;
        this.event5Container = event5Container;
        this.llMusicJc3 = llMusicJc3;
        this.llMusicJc4 = llMusicJc4;
        this.llMusicJc6 = llMusicJc6;
        this.llMusicJc5 = llMusicJc5;
        this.llMusicJc2 = llMusicJc2;
        this.llMusicJc1 = llMusicJc1;
        this.llMusicKd1 = llMusicKd1;
        this.llMusicKd2 = llMusicKd2;
        this.llMusicKd3 = llMusicKd3;
        this.llMusicKd4 = llMusicKd4;
        this.llMusicTran2 = llMusicTran2;
        this.llMusicTran4 = llMusicTran4;
        this.llMusicTran1 = llMusicTran1;
        this.llMusicTran3 = llMusicTran3;
    }
}
