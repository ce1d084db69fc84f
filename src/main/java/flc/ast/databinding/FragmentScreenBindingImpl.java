/*
 * Maps fourteen view ids of a layout onto typed parameters, six StkRelativeLayout and five
 * TextView among them, and keeps a dirty flag for rebinds. Construction fills a fifteen-slot array
 * through screenViewIndexMap, casts the slots into the field constructor and calls invalidateAll.
 * The flag stays 1 until executeBindings resets it to 0, and the rebind updates no view. Flag
 * access holds the instance lock.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import flc.ast.R;

import stark.common.basic.view.container.StkRelativeLayout;

public class FragmentScreenBindingImpl extends FragmentScreenBinding {

    public static final SparseIntArray screenViewIndexMap = 
        new SparseIntArray();
    public FragmentScreenBindingImpl(@Nullable DataBindingComponent rootComponent, @NonNull View root, @NonNull StkRelativeLayout rlTitle, @NonNull ImageView bgView, @NonNull ImageView ivStartRecord, @NonNull ImageView ivVip, @NonNull StkRelativeLayout rlStartRecord1, @NonNull StkRelativeLayout rlStartRecord10, @NonNull StkRelativeLayout rlStartRecord2, @NonNull StkRelativeLayout rlStartRecord30, @NonNull StkRelativeLayout rlStartRecord5, @NonNull TextView tvRecord1, @NonNull TextView tvRecord10, @NonNull TextView tvRecord2, @NonNull TextView tvRecord30, @NonNull TextView tvRecord5) {
        super(rootComponent, root, rlTitle, bgView, ivStartRecord, ivVip, rlStartRecord1, rlStartRecord10, rlStartRecord2, rlStartRecord30, rlStartRecord5, tvRecord1, tvRecord10, tvRecord2, tvRecord30, tvRecord5);
    }

    /**
     * Binds the views found under root through screenViewIndexMap: bindings[k] is the view
     * whose id maps to k.
     */
    public FragmentScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 slots fit map values up to 14; slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, screenViewIndexMap));
    }

    private FragmentScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here R.id.event1Container maps to 2, so bindings[2] becomes rlTitle, and R.id.tipView at
        // 1 becomes ivVip. R.id.resolutionView at 7 becomes rlStartRecord1 and R.id.resolutionText
        // at 8 becomes tvRecord1. A mismatched class throws ClassCastException.
        this(bindingComponent, root, (StkRelativeLayout) bindings[2], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[1], (StkRelativeLayout) bindings[7], (StkRelativeLayout) bindings[9], (StkRelativeLayout) bindings[13], (StkRelativeLayout) bindings[3], (StkRelativeLayout) bindings[11], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[14], (TextView) bindings[6], (TextView) bindings[12]);
        invalidateAll();
    }

    /**
     * Set to 1 by invalidateAll and cleared to 0 by executeBindings, both under the instance lock.
     */
    public long screenFragmentDirtyFlags;

    static {
        screenViewIndexMap.put( R.id.tipView, 1);
        screenViewIndexMap.put( R.id.event1Container, 2);
        screenViewIndexMap.put( R.id.recordView, 3);
        screenViewIndexMap.put( R.id.ivRecordBg, 4);
        screenViewIndexMap.put( R.id.ivStartRecord, 5);
        screenViewIndexMap.put( R.id.tvTime, 6);
        screenViewIndexMap.put( R.id.resolutionView, 7);
        screenViewIndexMap.put( R.id.resolutionText, 8);
        screenViewIndexMap.put( R.id.formatView, 9);
        screenViewIndexMap.put( R.id.formatText, 10);
        screenViewIndexMap.put( R.id.frameRateView, 11);
        screenViewIndexMap.put( R.id.frameRateText, 12);
        screenViewIndexMap.put( R.id.orientationView, 13);
        screenViewIndexMap.put( R.id.orientationText, 14);
    }


    /**
     * Only the flag write is synchronized; requestRebind is called after the lock is released.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                screenFragmentDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (screenFragmentDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Any id is accepted and true returned, with the value discarded, as this binding declares no
     * variables.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Without observable fields, a change can never request a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            screenFragmentDirtyFlags = 0;
        }
    }
}
