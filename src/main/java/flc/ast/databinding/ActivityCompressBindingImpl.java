/*
 * Wires the compress screen's views into typed fields and keeps a one-flag dirty state with no
 * bound variables. The public constructor runs mapBindings over the static id table into a 17-slot
 * array. The private constructor then casts each slot to its view type and hands it to the
 * superclass, and invalidateAll marks the binding dirty and asks for a rebind. executeBindings
 * only clears that mark, so hasPendingBindings is true from construction until the first
 * executeBindings and again after each invalidateAll.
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

import stark.common.basic.view.container.StkRelativeLayout;

public class ActivityCompressBindingImpl extends ActivityCompressBinding {
    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivCompressBack, 1);
        sViewsWithIds.put(R.id.glbc, 2);
        sViewsWithIds.put(R.id.event1Container, 3);
        sViewsWithIds.put(R.id.videoView, 4);
        sViewsWithIds.put(R.id.ivPlay, 5);
        sViewsWithIds.put(R.id.tvCurrentTime, 6);
        sViewsWithIds.put(R.id.seekBar, 7);
        sViewsWithIds.put(R.id.tvTotalTime, 8);
        sViewsWithIds.put(R.id.tvOriginalSize, 9);
        sViewsWithIds.put(R.id.tvOriginalResolution, 10);
        sViewsWithIds.put(R.id.tvCompressSize, 11);
        sViewsWithIds.put(R.id.tvCompressResolution, 12);
        sViewsWithIds.put(R.id.sbResolution, 13);
        sViewsWithIds.put(R.id.tvResolutionPercent, 14);
        sViewsWithIds.put(R.id.sbBitrate, 15);
        sViewsWithIds.put(R.id.tvBitratePercent, 16);
    }

    public long dirtyFlags;

    public ActivityCompressBindingImpl(DataBindingComponent bindingComponent, View root, StkRelativeLayout layout, ImageView imageThree, ImageView imageFour, ImageView imageFive, SeekBar seekBarOne, SeekBar seekBarTwo, SeekBar seekBarThree, TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive, TextView textSix, TextView textSeven, TextView textEight, VideoView videoView) {
        super(bindingComponent, root, layout, imageThree, imageFour, imageFive, seekBarOne, seekBarTwo, seekBarThree, textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight, videoView);
    }

    /**
     * Binds the views found under root through sViewsWithIds: bindings[k] is the view
     * whose id maps to k.
     */
    public ActivityCompressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 17 is one past the highest index in sViewsWithIds (16), so every mapped view
        // gets a slot; slot 0 is never read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private ActivityCompressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must follow the superclass parameter order, not index order: the StkRelativeLayout
        // comes from slot 3 (event1Container) and the VideoView from slot 4 (videoView). A view of
        // the wrong type at a slot throws ClassCastException here.
        this(bindingComponent, root, (StkRelativeLayout) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[5], (SeekBar) bindings[7], (SeekBar) bindings[15], (SeekBar) bindings[13], (TextView) bindings[16], (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[14], (TextView) bindings[9], (TextView) bindings[11], (TextView) bindings[6], (TextView) bindings[8], (VideoView) bindings[4]);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; the lock only guards the flag that
            // hasPendingBindings reads.
            dirtyFlags = 0;
            return;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Runs after the synchronized block ends, so the lock covers only the flag write.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is stored; any id is reported as set.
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
