/*
 * Wires the screen parameter view's container, back and confirm image views and list view into the
 * abstract binding's fields, with no bound variables. The public constructor maps views into 6
 * slots, the private one casts four of them into the superclass, and invalidateAll then sets the
 * dirty flag. executeBindings clears the flag only, and hasPendingBindings returns whether it is
 * still set.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public class ActivityScreenParBindingImpl extends ActivityScreenParBinding {
    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivScreenParBack, 1);
        sViewsWithIds.put(R.id.tvScreenParTitle, 2);
        sViewsWithIds.put(R.id.event1Container, 3);
        sViewsWithIds.put(R.id.rvScreenParList, 4);
        sViewsWithIds.put(R.id.ivScreenParOk, 5);
    }

    public long dirtyFlags;

    public ActivityScreenParBindingImpl(DataBindingComponent bindingComponent, View root, StkRelativeLayout layout, ImageView imageOne, ImageView imageTwo, StkRecycleView recyclerView) {
        super(bindingComponent, root, layout, imageOne, imageTwo, recyclerView);
    }

    /**
     * Binds the views found under root through sViewsWithIds: bindings[k] is the view
     * whose id maps to k.
     */
    public ActivityScreenParBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is one past the highest mapped index (5).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityScreenParBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // event1Container gets slot 3, ivScreenParBack slot 1, ivScreenParOk slot 5, and
        // rvScreenParList slot 4. Slot 2 (tvScreenParTitle) is filled by mapBindings but not
        // handed to any field.
        this(bindingComponent, root, (StkRelativeLayout) bindings[3], (ImageView) bindings[1], (ImageView) bindings[5], (StkRecycleView) bindings[4]);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view updates; resetting the flag is all that happens.
            dirtyFlags = 0;
            return;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Called after leaving the lock, so only the flag write is synchronized.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id is reported as set, and no value is kept.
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
