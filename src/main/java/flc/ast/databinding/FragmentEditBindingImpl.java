/*
 * Binds six view ids of a layout to typed parameters, with a Gallery and a StkRecycleView among
 * them, and keeps a dirty flag for rebinds. Construction maps and casts the views, then
 * invalidateAll marks the flag and requests a rebind. executeBindings answers that rebind by
 * clearing the flag.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import flc.ast.R;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public class FragmentEditBindingImpl extends FragmentEditBinding {

    public static final SparseIntArray editViewIndexMap = 
        new SparseIntArray();
    public FragmentEditBindingImpl(@Nullable DataBindingComponent rootComponent, @NonNull View root, @NonNull StkRelativeLayout flAdContainer, @NonNull ImageView ivPlay, @NonNull ImageView ivVip, @NonNull Gallery glVideo, @NonNull StkRecycleView rvFunc) {
        super(rootComponent, root, flAdContainer, ivPlay, ivVip, glVideo, rvFunc);
    }

    /**
     * Binds the views found under root through editViewIndexMap: bindings[k] is the view
     * whose id maps to k.
     */
    public FragmentEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots cover map values up to 6; slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, editViewIndexMap));
    }

    private FragmentEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: R.id.ivAddChoice maps to 3 and becomes ivVip,
        // and R.id.ivNoWorks maps to 6 and becomes ivPlay. R.id.glVideo at 2 must be a Gallery, or
        // ClassCastException is thrown.
        this(bindingComponent, root, (StkRelativeLayout) bindings[1], (ImageView) bindings[6], (ImageView) bindings[3], (Gallery) bindings[2], (StkRecycleView) bindings[5]);
        invalidateAll();
    }

    public long editDirtyFlags;

    static {
        editViewIndexMap.put( R.id.event1Container, 1);
        editViewIndexMap.put( R.id.glVideo, 2);
        editViewIndexMap.put( R.id.ivAddChoice, 3);
        editViewIndexMap.put( R.id.tvMyWorks, 4);
        editViewIndexMap.put( R.id.rvWorks, 5);
        editViewIndexMap.put( R.id.ivNoWorks, 6);
    }


    @Override
    public final void invalidateAll() {
        synchronized(this) {
                editDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (editDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * No variables exist, so both arguments are ignored and true comes back for every id.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the whole rebind; no view is written.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            editDirtyFlags = 0;
        }
    }
}
