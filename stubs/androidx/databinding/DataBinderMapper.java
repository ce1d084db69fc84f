// Stand-in for androidx.databinding.DataBinderMapper (data-binding runtime, not served by any registry).
package androidx.databinding;

import android.view.View;

/**
 * Makes the binding for a layout; the app's androidx.databinding.DataBinderMapperImpl extends it.
 */
public abstract class DataBinderMapper {
    /**
     * The binding of layoutId over the inflated view, or null if the layout has none.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
