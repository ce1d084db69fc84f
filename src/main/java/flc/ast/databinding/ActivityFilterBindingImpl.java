/*
 * Wires the filter screen's views, including a StkRecycleView, into typed fields, with no bound
 * variables. The two-argument constructor maps views by id into 10 slots, and the private
 * constructor casts them in superclass parameter order and then calls invalidateAll. The dirty
 * flag is set there and cleared by executeBindings, and hasPendingBindings reads it under the same
 * lock.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public class ActivityFilterBindingImpl extends ActivityFilterBinding {
    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivFilterBack, 1);
        sViewsWithIds.put(R.id.ivOk, 2);
        sViewsWithIds.put(R.id.event1Container, 3);
        sViewsWithIds.put(R.id.videoView, 4);
        sViewsWithIds.put(R.id.ivPlay, 5);
        sViewsWithIds.put(R.id.tvCurrentTime, 6);
        sViewsWithIds.put(R.id.seekBar, 7);
        sViewsWithIds.put(R.id.tvTotalTime, 8);
        sViewsWithIds.put(R.id.rvFilter, 9);
    }

    public long dirtyFlags;

    public ActivityFilterBindingImpl(DataBindingComponent bindingComponent, View root, StkRelativeLayout layout, ImageView imageOne, ImageView imageTwo, ImageView imageThree, SeekBar seekBar, StkRecycleView recyclerView, TextView textOne, TextView textTwo, VideoView videoView) {
        super(bindingComponent, root, layout, imageOne, imageTwo, imageThree, seekBar, recyclerView, textOne, textTwo, videoView);
    }

    /**
     * Binds the views found under root through sViewsWithIds: bindings[k] is the view
     * whose id maps to k.
     */
    public ActivityFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is one more than the top index 9, so each id in the table has a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ActivityFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by id, not by position. For example, the StkRecycleView is slot 9
        // (rvFilter), the SeekBar is slot 7 (seekBar), and the two TextViews are slots 6 and 8
        // (tvCurrentTime, tvTotalTime). A type mismatch throws ClassCastException during
        // construction.
        this(bindingComponent, root, (StkRelativeLayout) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[5], (SeekBar) bindings[7], (StkRecycleView) bindings[9], (TextView) bindings[6], (TextView) bindings[8], (VideoView) bindings[4]);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view updates happen here; clearing the flag ends the pending state.
            dirtyFlags = 0;
            return;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Called after the synchronized block, so the lock guards only the flag.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Stores nothing and reports true for any id.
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
