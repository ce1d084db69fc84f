/*
 * Resolves eleven view ids in a layout and passes the views, cast to their parameter types, to the
 * superclass constructor. A dirty flag then tracks whether a rebind is pending. invalidateAll runs
 * at the end of construction, setting the flag to 1 and requesting a rebind. executeBindings sets
 * the flag back to 0 without updating any view.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import flc.ast.R;

import stark.common.basic.view.RoundImageView;
import stark.common.basic.view.container.StkRelativeLayout;

public class ActivitySplitBindingImpl extends ActivitySplitBinding {

    /**
     * Filled by the static block before any instance can read it, because class initialisation
     * finishes before a constructor runs.
     */
    public static final SparseIntArray splitViewIndexMap = 
        new SparseIntArray();
    public ActivitySplitBindingImpl(@Nullable DataBindingComponent rootComponent, @NonNull View root, @NonNull StkRelativeLayout rlTitle, @NonNull ImageView bgView, @NonNull ImageView ivBack, @NonNull RoundImageView ivSure, @NonNull RoundImageView rvSure, @NonNull ImageView tvRight, @NonNull ImageView ivStart, @NonNull SeekBar sbSplit, @NonNull TextView tvProgress, @NonNull TextView tvDur, @NonNull VideoView vvVideo) {
        super(rootComponent, root, rlTitle, bgView, ivBack, ivSure, rvSure, tvRight, ivStart, sbSplit, tvProgress, tvDur, vvVideo);
    }

    /**
     * Binds the views found under root through splitViewIndexMap: bindings[k] is the view
     * whose id maps to k.
     */
    public ActivitySplitBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 slots: index 0 is unused and 1 to 11 match the map values.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, splitViewIndexMap));
    }

    private ActivitySplitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // R.id.firstSelVideo maps to 9 and feeds ivSure, and R.id.lastSelVideo maps to 11 and
        // feeds rvSure, both as RoundImageView. R.id.exchangeVideo at 10 feeds ivBack. A view of
        // another class under any of these ids throws ClassCastException.
        this(bindingComponent, root, (StkRelativeLayout) bindings[3], (ImageView) bindings[5], (ImageView) bindings[10], (RoundImageView) bindings[9], (RoundImageView) bindings[11], (ImageView) bindings[1], (ImageView) bindings[2], (SeekBar) bindings[7], (TextView) bindings[6], (TextView) bindings[8], (VideoView) bindings[4]);
        invalidateAll();
    }

    public long splitDirtyFlags;

    static {
        splitViewIndexMap.put( R.id.ivSplitBack, 1);
        splitViewIndexMap.put( R.id.saveVideoTv, 2);
        splitViewIndexMap.put( R.id.event1Container, 3);
        splitViewIndexMap.put( R.id.videoView, 4);
        splitViewIndexMap.put( R.id.ivPlay, 5);
        splitViewIndexMap.put( R.id.tvCurrentTime, 6);
        splitViewIndexMap.put( R.id.seekBar, 7);
        splitViewIndexMap.put( R.id.tvTotalTime, 8);
        splitViewIndexMap.put( R.id.firstSelVideo, 9);
        splitViewIndexMap.put( R.id.exchangeVideo, 10);
        splitViewIndexMap.put( R.id.lastSelVideo, 11);
    }


    /**
     * Only the flag write is inside the lock; requestRebind follows once it is released.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                splitDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (splitDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Ignores the id and value and reports success for every call, as no variables exist.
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
            splitDirtyFlags = 0;
        }
    }
}
