/*
 * Connects a layout's views to this object through five view ids, and keeps one dirty flag that
 * marks a rebind as pending. The public two-argument constructor collects the views, casts them
 * into the field constructor and calls invalidateAll. invalidateAll sets the flag under the
 * instance lock and asks the base class for a rebind. executeBindings then clears the flag without
 * touching any view.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import flc.ast.R;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public class ActivityScreenRecordBindingImpl extends ActivityScreenRecordBinding {

    public static final SparseIntArray screenRecordViewIndexMap = 
        new SparseIntArray();
    public ActivityScreenRecordBindingImpl(@Nullable DataBindingComponent rootComponent, @NonNull View root, @NonNull StkRelativeLayout rlTitle, @NonNull ImageView bgView, @NonNull ImageView ivBack, @NonNull ImageView ivHistory, @NonNull StkRecycleView rvScreenRecord) {
        super(rootComponent, root, rlTitle, bgView, ivBack, ivHistory, rvScreenRecord);
    }

    /**
     * Binds the views found under root through screenRecordViewIndexMap: bindings[k] is the view
     * whose id maps to k.
     */
    public ActivityScreenRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count 6 is one more than the largest map value, 5, so every mapped slot fits;
        // slot 0 is never read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, screenRecordViewIndexMap));
    }

    private ActivityScreenRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow map values, not parameter order: R.id.ivScreenRecordBack maps to 1, so
        // bindings[1] becomes bgView. A view of another class under a mapped id throws
        // ClassCastException here.
        this(bindingComponent, root, (StkRelativeLayout) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[5], (StkRecycleView) bindings[4]);
        invalidateAll();
    }

    /**
     * This class writes it only as 1 (pending) or 0 (none), each time under the instance lock.
     */
    public long screenRecordDirtyFlags;

    static {
        screenRecordViewIndexMap.put( R.id.ivScreenRecordBack, 1);
        screenRecordViewIndexMap.put( R.id.ivScreenRecordDelAll, 2);
        screenRecordViewIndexMap.put( R.id.event1Container, 3);
        screenRecordViewIndexMap.put( R.id.rvScreenRecordList, 4);
        screenRecordViewIndexMap.put( R.id.tvScreenRecordNoData, 5);
    }


    @Override
    public final void invalidateAll() {
        synchronized(this) {
                screenRecordDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (screenRecordDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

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
     * With no variables to apply, a rebind only resets the flag, so hasPendingBindings turns false
     * until the next invalidateAll.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            screenRecordDirtyFlags = 0;
        }
    }
}
