package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Base binding holding four views; each field is assigned once in the constructor.
 */
public abstract class ActivityMusicRecordBinding extends ViewDataBinding {
    public final StkRelativeLayout layout;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final StkRecycleView recyclerView;

    public ActivityMusicRecordBinding(DataBindingComponent component, View root, StkRelativeLayout layout, ImageView imageOne, ImageView imageTwo, StkRecycleView recyclerView) {
        // The 0 is the number of observed local fields, which is why the implementation's
        // onFieldChange has nothing to handle.
        super((Object) component, root, 0);
        this.layout = layout;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.recyclerView = recyclerView;
    }
}
