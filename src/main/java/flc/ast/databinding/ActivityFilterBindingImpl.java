package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Binding without variables; it holds views and a single dirty bit.
 */
public class ActivityFilterBindingImpl extends ActivityFilterBinding {
    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices 1 to 9, each used once.
        sViewsWithIds.put(2131362167, 1);
        sViewsWithIds.put(2131362174, 2);
        sViewsWithIds.put(2131361955, 3);
        sViewsWithIds.put(2131364817, 4);
        sViewsWithIds.put(2131362200, 5);
        sViewsWithIds.put(2131362744, 6);
        sViewsWithIds.put(2131362395, 7);
        sViewsWithIds.put(2131362745, 8);
        sViewsWithIds.put(2131362494, 9);
    }

    /**
     * Set to 1 by invalidateAll, cleared to 0 by executeBindings.
     */
    public long dirtyFlags;

    /**
     * Views pass to the base binding unchanged, in the same order.
     */
    public ActivityFilterBindingImpl(DataBindingComponent bindingComponent, View root, StkRelativeLayout layout, ImageView imageOne, ImageView imageTwo, ImageView imageThree, SeekBar seekBar, StkRecycleView recyclerView, TextView textOne, TextView textTwo, VideoView videoView) {
        super(bindingComponent, root, layout, imageOne, imageTwo, imageThree, seekBar, recyclerView, textOne, textTwo, videoView);
    }

    /**
     * Binds the views found under root through sViewsWithIds; the k-th view has the k-th smallest id.
     */
    public ActivityFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ActivityFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (StkRelativeLayout) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[5], (SeekBar) bindings[7], (StkRecycleView) bindings[9], (TextView) bindings[6], (TextView) bindings[8], (VideoView) bindings[4]);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
            return;
        }
    }

    /**
     * Lock covers the flag write only; requestRebind follows outside it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Always returns true and stores nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * True only while the dirty flag is still set.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Field changes never cause a rebind here.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
