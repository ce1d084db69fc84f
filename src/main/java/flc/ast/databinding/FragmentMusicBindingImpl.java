/*
 * Resolves sixteen view ids of a layout into typed parameters: two StkRelativeLayout, ten
 * ImageView and four StkLinearLayout. A dirty flag records whether a rebind is pending. The public
 * constructor builds a seventeen-slot array through musicViewIndexMap, casts each slot into the
 * field constructor and calls invalidateAll, which sets the flag and requests a rebind.
 * executeBindings then resets the flag and writes nothing to any view.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import flc.ast.R;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRelativeLayout;

public class FragmentMusicBindingImpl extends FragmentMusicBinding {

    public static final SparseIntArray musicViewIndexMap = 
        new SparseIntArray();
    public FragmentMusicBindingImpl(@Nullable DataBindingComponent rootComponent, @NonNull View root, @NonNull StkRelativeLayout flBanner, @NonNull StkRelativeLayout rl0, @NonNull ImageView iv0, @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull ImageView iv5, @NonNull ImageView iv6, @NonNull ImageView iv7, @NonNull ImageView iv8, @NonNull ImageView iv9, @NonNull StkLinearLayout ll0, @NonNull StkLinearLayout ll1, @NonNull StkLinearLayout ll2, @NonNull StkLinearLayout ll3) {
        super(rootComponent, root, flBanner, rl0, iv0, iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9, ll0, ll1, ll2, ll3);
    }

    /**
     * Binds the views found under root through musicViewIndexMap: bindings[k] is the view
     * whose id maps to k.
     */
    public FragmentMusicBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 slots hold map values 1 to 16, leaving slot 0 unread.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, musicViewIndexMap));
    }

    private FragmentMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field order does not follow map order: R.id.llMusicTran1 maps to 2 and becomes ll2,
        // R.id.llMusicJc1 maps to 6 and becomes iv5, and R.id.event5Container maps to 16 and
        // becomes rl0. Each slot must hold the cast class, or ClassCastException is thrown.
        this(bindingComponent, root, (StkRelativeLayout) bindings[1], (StkRelativeLayout) bindings[16], (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[11], (ImageView) bindings[10], (ImageView) bindings[7], (ImageView) bindings[6], (ImageView) bindings[12], (ImageView) bindings[13], (ImageView) bindings[14], (ImageView) bindings[15], (StkLinearLayout) bindings[3], (StkLinearLayout) bindings[5], (StkLinearLayout) bindings[2], (StkLinearLayout) bindings[4]);
        invalidateAll();
    }

    /**
     * Holds 1 while a rebind is pending and 0 otherwise, written only inside synchronized blocks
     * of this class.
     */
    public long musicDirtyFlags;

    static {
        musicViewIndexMap.put( R.id.event1Container, 1);
        musicViewIndexMap.put( R.id.llMusicTran1, 2);
        musicViewIndexMap.put( R.id.llMusicTran2, 3);
        musicViewIndexMap.put( R.id.llMusicTran3, 4);
        musicViewIndexMap.put( R.id.llMusicTran4, 5);
        musicViewIndexMap.put( R.id.llMusicJc1, 6);
        musicViewIndexMap.put( R.id.llMusicJc2, 7);
        musicViewIndexMap.put( R.id.llMusicJc3, 8);
        musicViewIndexMap.put( R.id.llMusicJc4, 9);
        musicViewIndexMap.put( R.id.llMusicJc5, 10);
        musicViewIndexMap.put( R.id.llMusicJc6, 11);
        musicViewIndexMap.put( R.id.llMusicKd1, 12);
        musicViewIndexMap.put( R.id.llMusicKd2, 13);
        musicViewIndexMap.put( R.id.llMusicKd3, 14);
        musicViewIndexMap.put( R.id.llMusicKd4, 15);
        musicViewIndexMap.put( R.id.event5Container, 16);
    }


    @Override
    public final void invalidateAll() {
        synchronized(this) {
                musicDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * The lock makes the read see the most recent write from invalidateAll or executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (musicDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true for any id without storing the value, since no variables are declared.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are tracked, so this never asks for a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            musicDirtyFlags = 0;
        }
    }
}
