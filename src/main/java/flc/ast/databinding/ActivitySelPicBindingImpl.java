/*
 * Looks up seven view ids in a layout, casts the matching views and hands them to the superclass
 * constructor, with a dirty flag that records whether a rebind is pending. Construction ends by
 * calling invalidateAll, which sets the flag to 1 and requests a rebind. executeBindings resets
 * the flag to 0 and writes nothing to the views.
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
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public class ActivitySelPicBindingImpl extends ActivitySelPicBinding {

    /**
     * Static and shared by every instance; its values 1 to 7 are the indexes into the bindings
     * array.
     */
    public static final SparseIntArray selPicViewIndexMap = 
        new SparseIntArray();
    public ActivitySelPicBindingImpl(@Nullable DataBindingComponent rootComponent, @NonNull View root, @NonNull StkRelativeLayout rlTitle, @NonNull ImageView bgView, @NonNull ImageView ivBack, @NonNull ImageView tvRight, @NonNull StkLinearLayout llSelDir, @NonNull StkRecycleView rvDir, @NonNull StkRecycleView rvPic) {
        super(rootComponent, root, rlTitle, bgView, ivBack, tvRight, llSelDir, rvDir, rvPic);
    }

    /**
     * Binds the views found under root through selPicViewIndexMap: bindings[k] is the view
     * whose id maps to k.
     */
    public ActivitySelPicBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots cover indexes 0 to 7, enough for the largest map value, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, selPicViewIndexMap));
    }

    private ActivitySelPicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: R.id.ivSelPicNext maps to 2, so bindings[2]
        // becomes tvRight. R.id.llSelPicBottom maps to 6, so bindings[6] becomes llSelDir, cast to
        // StkLinearLayout.
        this(bindingComponent, root, (StkRelativeLayout) bindings[3], (ImageView) bindings[1], (ImageView) bindings[5], (ImageView) bindings[2], (StkLinearLayout) bindings[6], (StkRecycleView) bindings[4], (StkRecycleView) bindings[7]);
        invalidateAll();
    }

    public long selPicDirtyFlags;

    static {
        selPicViewIndexMap.put( R.id.ivSelPicBack, 1);
        selPicViewIndexMap.put( R.id.ivSelPicNext, 2);
        selPicViewIndexMap.put( R.id.event1Container, 3);
        selPicViewIndexMap.put( R.id.rvSelPicList, 4);
        selPicViewIndexMap.put( R.id.ivSelPicNoData, 5);
        selPicViewIndexMap.put( R.id.llSelPicBottom, 6);
        selPicViewIndexMap.put( R.id.rvSelPicChosen, 7);
    }


    @Override
    public final void invalidateAll() {
        synchronized(this) {
                selPicDirtyFlags = 1L;
        }
        // Called after the lock is released, so only the flag write is guarded.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (selPicDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Declares no variables, so it ignores both arguments and returns true for any id.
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

    @Override
    public final void executeBindings() {
        synchronized(this) {
            selPicDirtyFlags = 0;
        }
    }
}
