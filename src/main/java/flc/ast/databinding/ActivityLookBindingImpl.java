/*
 * Wires the look screen's three views into typed fields and keeps only a dirty flag. mapBindings
 * fills 4 slots, the private constructor casts them into the superclass, and invalidateAll then
 * sets the flag and requests a rebind, which executeBindings answers by clearing the flag alone.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

import stark.common.basic.view.container.StkRelativeLayout;

public class ActivityLookBindingImpl extends ActivityLookBinding {
    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivLookBack, 1);
        sViewsWithIds.put(R.id.event1Container, 2);
        sViewsWithIds.put(R.id.ivImage, 3);
    }

    public long dirtyFlags;

    public ActivityLookBindingImpl(DataBindingComponent bindingComponent, View root, StkRelativeLayout layout, ImageView imageOne, ImageView imageTwo) {
        super(bindingComponent, root, layout, imageOne, imageTwo);
    }

    /**
     * Binds the views found under root through sViewsWithIds: bindings[k] is the view
     * whose id maps to k.
     */
    public ActivityLookBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots hold indices 1 to 3; slot 0 is unused.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityLookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout is slot 2 (event1Container), followed by ImageViews from slot 1 (ivLookBack)
        // and slot 3 (ivImage).
        this(bindingComponent, root, (StkRelativeLayout) bindings[2], (ImageView) bindings[1], (ImageView) bindings[3]);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the pending state without touching the views.
            dirtyFlags = 0;
            return;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Requested after the lock is released.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
