/*
 * Maps nine view ids in a layout onto the superclass constructor's typed parameters and keeps a
 * dirty flag. The public constructor fills a ten-slot array through speedViewIndexMap, casts each
 * slot into the field constructor and calls invalidateAll. That call sets the flag and requests a
 * rebind. executeBindings later resets the flag while writing no view.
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

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public class ActivitySpeedBindingImpl extends ActivitySpeedBinding {

    /**
     * Nine entries with values 1 to 9. The key R.id.event1Container also occurs in the other maps in this
     * package, sometimes with another value, so each map must be read on its own.
     */
    public static final SparseIntArray speedViewIndexMap = 
        new SparseIntArray();
    public ActivitySpeedBindingImpl(@Nullable DataBindingComponent rootComponent, @NonNull View root, @NonNull StkRelativeLayout rlTitle, @NonNull ImageView bgView, @NonNull ImageView ivBack, @NonNull ImageView tvRight, @NonNull SeekBar sbSpeed, @NonNull StkRecycleView rvSpeed, @NonNull TextView tvCurTitle, @NonNull TextView tvOriTitle, @NonNull VideoView vvVideo) {
        super(rootComponent, root, rlTitle, bgView, ivBack, tvRight, sbSpeed, rvSpeed, tvCurTitle, tvOriTitle, vvVideo);
    }

    /**
     * Binds the views found under root through speedViewIndexMap: bindings[k] is the view
     * whose id maps to k.
     */
    public ActivitySpeedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 stays unread and slots 1 to 9 hold the views, which is why 10 slots are asked
        // for.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, speedViewIndexMap));
    }

    private ActivitySpeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // R.id.videoView maps to 4, so bindings[4] is cast to VideoView for vvVideo; R.id.seekBar
        // maps to 7, so bindings[7] becomes sbSpeed. A mapped view whose class does not match its
        // cast throws ClassCastException.
        this(bindingComponent, root, (StkRelativeLayout) bindings[3], (ImageView) bindings[5], (ImageView) bindings[1], (ImageView) bindings[2], (SeekBar) bindings[7], (StkRecycleView) bindings[9], (TextView) bindings[6], (TextView) bindings[8], (VideoView) bindings[4]);
        invalidateAll();
    }

    /**
     * Holds 1 from invalidateAll until executeBindings sets it back to 0; both writes happen under
     * the instance lock.
     */
    public long speedDirtyFlags;

    static {
        speedViewIndexMap.put( R.id.ivSpeedBack, 1);
        speedViewIndexMap.put( R.id.tvSpeedSave, 2);
        speedViewIndexMap.put( R.id.event1Container, 3);
        speedViewIndexMap.put( R.id.videoView, 4);
        speedViewIndexMap.put( R.id.ivPlay, 5);
        speedViewIndexMap.put( R.id.tvCurrentTime, 6);
        speedViewIndexMap.put( R.id.seekBar, 7);
        speedViewIndexMap.put( R.id.tvTotalTime, 8);
        speedViewIndexMap.put( R.id.rvSpeedList, 9);
    }


    @Override
    public final void invalidateAll() {
        synchronized(this) {
                speedDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that guards its writes, so it sees the latest value.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (speedDirtyFlags == 0L) {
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

    /**
     * No observable fields are registered, so a field change never asks for a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            speedDirtyFlags = 0;
        }
    }
}
