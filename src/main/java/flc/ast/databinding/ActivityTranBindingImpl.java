/*
 * Maps fourteen view ids of a layout, among them a GLTextureView and two StkRecycleView lists,
 * onto typed parameters, and keeps a dirty flag for rebinds. The public constructor collects the
 * views into a fifteen-slot array, casts them into the field constructor, then calls
 * invalidateAll. invalidateAll sets the flag under the instance lock and asks the base class to
 * schedule a rebind. executeBindings only resets the flag, since no variables exist to apply.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.stark.photomovie.render.GLTextureView;

import flc.ast.R;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public class ActivityTranBindingImpl extends ActivityTranBinding {

    /**
     * Fourteen entries with values 1 to 14. Key R.id.event1Container maps to 4 here but to 3 in most sibling
     * maps, so values from one map do not carry over to another.
     */
    public static final SparseIntArray tranViewIndexMap = 
        new SparseIntArray();
    public ActivityTranBindingImpl(@Nullable DataBindingComponent rootComponent, @NonNull View root, @NonNull StkRelativeLayout rlTitle, @NonNull GLTextureView glSurfaceView, @NonNull ImageView bgView, @NonNull ImageView ivBack, @NonNull ImageView tvRight, @NonNull StkRelativeLayout rlPlay, @NonNull StkLinearLayout llPlay, @NonNull StkRecycleView rvReVideo, @NonNull StkRecycleView rvTran, @NonNull TextView tvCurTitle, @NonNull TextView tvOriTitle, @NonNull TextView tvPlay, @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeStart) {
        super(rootComponent, root, rlTitle, glSurfaceView, bgView, ivBack, tvRight, rlPlay, llPlay, rvReVideo, rvTran, tvCurTitle, tvOriTitle, tvPlay, tvTimeEnd, tvTimeStart);
    }

    /**
     * Binds the views found under root through tranViewIndexMap: bindings[k] is the view
     * whose id maps to k.
     */
    public ActivityTranBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 slots leave room for the largest map value, 14; slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, tranViewIndexMap));
    }

    private ActivityTranBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the first field comes from slot 4, not 3: R.id.event1Container maps to 4 and
        // becomes rlTitle. R.id.tvTranTitle maps to 2 and is passed last as tvTimeStart, and
        // R.id.glTextureView at 5 must be a GLTextureView. Any mismatched class throws
        // ClassCastException.
        this(bindingComponent, root, (StkRelativeLayout) bindings[4], (GLTextureView) bindings[5], (ImageView) bindings[1], (ImageView) bindings[6], (ImageView) bindings[3], (StkRelativeLayout) bindings[8], (StkLinearLayout) bindings[7], (StkRecycleView) bindings[9], (StkRecycleView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[2]);
        invalidateAll();
    }

    /**
     * Set to 1 by invalidateAll and to 0 by executeBindings, each under the instance lock.
     */
    public long tranDirtyFlags;

    static {
        tranViewIndexMap.put( R.id.ivTranBack, 1);
        tranViewIndexMap.put( R.id.tvTranTitle, 2);
        tranViewIndexMap.put( R.id.ivTranSave, 3);
        tranViewIndexMap.put( R.id.event1Container, 4);
        tranViewIndexMap.put( R.id.glTextureView, 5);
        tranViewIndexMap.put( R.id.ivTranPlay, 6);
        tranViewIndexMap.put( R.id.tranLayout, 7);
        tranViewIndexMap.put( R.id.kdVideoLayout, 8);
        tranViewIndexMap.put( R.id.rvTranFilter, 9);
        tranViewIndexMap.put( R.id.rvTranMusic, 10);
        tranViewIndexMap.put( R.id.tvFilter, 11);
        tranViewIndexMap.put( R.id.filterLine, 12);
        tranViewIndexMap.put( R.id.tvMusic, 13);
        tranViewIndexMap.put( R.id.musicLine, 14);
    }


    @Override
    public final void invalidateAll() {
        synchronized(this) {
                tranDirtyFlags = 1L;
        }
        // Runs outside the synchronized block, so the lock is held only for the flag write.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (tranDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts any id and value without storing either, returning true every time.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are tracked, so this never requests a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            tranDirtyFlags = 0;
        }
    }
}
