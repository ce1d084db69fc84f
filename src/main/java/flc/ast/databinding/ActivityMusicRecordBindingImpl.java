/*
 * Wires the music record screen's views into the abstract binding's four fields, with no bound
 * variables. mapBindings fills 5 slots from sViewsWithIds, the private constructor casts them into
 * the superclass and then calls invalidateAll. dirtyFlags goes to 1 there and back to 0 in
 * executeBindings, and hasPendingBindings returns whether it is nonzero.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public class ActivityMusicRecordBindingImpl extends ActivityMusicRecordBinding {
    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivMusicRecordBack, 1);
        sViewsWithIds.put(R.id.event1Container, 2);
        sViewsWithIds.put(R.id.rvMusicRecord, 3);
        sViewsWithIds.put(R.id.ivMusicRecordNoData, 4);
    }

    public long dirtyFlags;

    public ActivityMusicRecordBindingImpl(DataBindingComponent bindingComponent, View root, StkRelativeLayout layout, ImageView imageOne, ImageView imageTwo, StkRecycleView recyclerView) {
        super(bindingComponent, root, layout, imageOne, imageTwo, recyclerView);
    }

    /**
     * Binds the views found under root through sViewsWithIds: bindings[k] is the view
     * whose id maps to k.
     */
    public ActivityMusicRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is one past the highest mapped index (4).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityMusicRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: event1Container gets slot 2, ivMusicRecordBack slot 1,
        // ivMusicRecordNoData slot 4, and recyclerView slot 3, which holds the view with id
        // rvMusicRecord. A wrong view type throws ClassCastException.
        this(bindingComponent, root, (StkRelativeLayout) bindings[2], (ImageView) bindings[1], (ImageView) bindings[4], (StkRecycleView) bindings[3]);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only resets the flag; nothing is bound to the views.
            dirtyFlags = 0;
            return;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Called after the synchronized block, so the rebind request runs without the lock.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports true for any id but keeps no value.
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
