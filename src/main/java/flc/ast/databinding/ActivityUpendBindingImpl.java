/*
 * Looks up ten view ids in a layout, casts the views to their parameter types for the superclass
 * constructor, and tracks whether a rebind is pending with one dirty flag. invalidateAll at the
 * end of construction sets the flag and requests a rebind. executeBindings only sets the flag back
 * to 0.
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

import stark.common.basic.view.container.StkRelativeLayout;

public class ActivityUpendBindingImpl extends ActivityUpendBinding {

    public static final SparseIntArray upendViewIndexMap = 
        new SparseIntArray();
    public ActivityUpendBindingImpl(@Nullable DataBindingComponent rootComponent, @NonNull View root, @NonNull StkRelativeLayout rlTitle, @NonNull ImageView bgView, @NonNull ImageView ivBack, @NonNull ImageView ivHelp, @NonNull ImageView tvRight, @NonNull ImageView ivCenter, @NonNull SeekBar sbUpend, @NonNull TextView tvProgress, @NonNull TextView tvDur, @NonNull VideoView vvVideo) {
        super(rootComponent, root, rlTitle, bgView, ivBack, ivHelp, tvRight, ivCenter, sbUpend, tvProgress, tvDur, vvVideo);
    }

    /**
     * Binds the views found under root through upendViewIndexMap: bindings[k] is the view
     * whose id maps to k.
     */
    public ActivityUpendBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots fit map values 1 to 10; slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, upendViewIndexMap));
    }

    private ActivityUpendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // R.id.ivOriginal maps to 9 and becomes tvRight, and R.id.ivUpend maps to 10 and becomes
        // ivCenter. R.id.videoView at 4 must be a VideoView for vvVideo. A view of another class
        // throws ClassCastException.
        this(bindingComponent, root, (StkRelativeLayout) bindings[3], (ImageView) bindings[5], (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[9], (ImageView) bindings[10], (SeekBar) bindings[7], (TextView) bindings[6], (TextView) bindings[8], (VideoView) bindings[4]);
        // Runs after the field constructor has returned, so the rebind it requests sees a fully
        // built object.
        invalidateAll();
    }

    /**
     * Only 1 or 0 is written here by this class, under the instance lock.
     */
    public long upendDirtyFlags;

    static {
        upendViewIndexMap.put( R.id.ivUpendBack, 1);
        upendViewIndexMap.put( R.id.ivSave, 2);
        upendViewIndexMap.put( R.id.event1Container, 3);
        upendViewIndexMap.put( R.id.videoView, 4);
        upendViewIndexMap.put( R.id.ivPlay, 5);
        upendViewIndexMap.put( R.id.tvCurrentTime, 6);
        upendViewIndexMap.put( R.id.seekBar, 7);
        upendViewIndexMap.put( R.id.tvTotalTime, 8);
        upendViewIndexMap.put( R.id.ivOriginal, 9);
        upendViewIndexMap.put( R.id.ivUpend, 10);
    }


    @Override
    public final void invalidateAll() {
        synchronized(this) {
                upendDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * True from invalidateAll until the next executeBindings clears the flag.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (upendDirtyFlags == 0L) {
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
     * Nothing to bind, so a rebind just resets the flag and hasPendingBindings turns false.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            upendDirtyFlags = 0;
        }
    }
}
