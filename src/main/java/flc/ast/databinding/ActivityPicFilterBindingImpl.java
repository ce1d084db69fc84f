/*
 * Wires the picture filter screen's views, including an ImageViewTouch and a list view, into typed
 * fields, with no bound variables. The public constructor maps views into 6 slots, and the private
 * one casts them in superclass order, then marks the binding dirty. executeBindings clears that
 * mark, and hasPendingBindings reads it under the same lock.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.stark.imgedit.view.imagezoom.ImageViewTouch;

import flc.ast.R;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public class ActivityPicFilterBindingImpl extends ActivityPicFilterBinding {
    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivPicFilterBack, 1);
        sViewsWithIds.put(R.id.saveButton, 2);
        sViewsWithIds.put(R.id.event1Container, 3);
        sViewsWithIds.put(R.id.imageViewTouch, 4);
        sViewsWithIds.put(R.id.rvPicFilter, 5);
    }

    public long dirtyFlags;

    public ActivityPicFilterBindingImpl(DataBindingComponent bindingComponent, View root, StkRelativeLayout layout, ImageViewTouch imageViewTouch, ImageView imageOne, ImageView imageTwo, StkRecycleView recyclerView) {
        super(bindingComponent, root, layout, imageViewTouch, imageOne, imageTwo, recyclerView);
    }

    /**
     * Binds the views found under root through sViewsWithIds: bindings[k] is the view
     * whose id maps to k.
     */
    public ActivityPicFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots fit indices 1 to 5; slot 0 is never read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityPicFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ImageViewTouch is slot 4 (imageViewTouch), the ImageViews are slot 1
        // (ivPicFilterBack) and slot 2 (saveButton), and the list is slot 5 (rvPicFilter). The
        // cast order must match the superclass parameters.
        this(bindingComponent, root, (StkRelativeLayout) bindings[3], (ImageViewTouch) bindings[4], (ImageView) bindings[1], (ImageView) bindings[2], (StkRecycleView) bindings[5]);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Ends the pending state; no values reach the views.
            dirtyFlags = 0;
            return;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Requested once the lock is released.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id counts as set and nothing is stored.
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
