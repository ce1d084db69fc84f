/*
 * Wires the cut screen's views, including a ScrollClipVideoTrackView, into typed fields and tracks
 * only a dirty flag. mapBindings fills a 10-slot array from sViewsWithIds, and the private
 * constructor casts those slots into the superclass constructor, then marks the binding dirty.
 * executeBindings clears the flag and binds nothing, so hasPendingBindings turns false only after
 * it runs.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;

import com.banshengyanyu.bottomtrackviewlib.clip.ScrollClipVideoTrackView;

import flc.ast.R;

import stark.common.basic.view.container.StkRelativeLayout;

public class ActivityCutBindingImpl extends ActivityCutBinding {
    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivCutBack, 1);
        sViewsWithIds.put(R.id.ivTailor, 2);
        sViewsWithIds.put(R.id.event1Container, 3);
        sViewsWithIds.put(R.id.videoView, 4);
        sViewsWithIds.put(R.id.ivPlay, 5);
        sViewsWithIds.put(R.id.tvCurrentTime, 6);
        sViewsWithIds.put(R.id.seekBar, 7);
        sViewsWithIds.put(R.id.tvTotalTime, 8);
        sViewsWithIds.put(R.id.trackView, 9);
    }

    public long dirtyFlags;

    public ActivityCutBindingImpl(DataBindingComponent bindingComponent, View root, ScrollClipVideoTrackView trackView, StkRelativeLayout layout, ImageView imageTwo, ImageView imageThree, ImageView imageFour, SeekBar seekBar, TextView textOne, TextView textTwo, VideoView videoView) {
        super(bindingComponent, root, trackView, layout, imageTwo, imageThree, imageFour, seekBar, textOne, textTwo, videoView);
    }

    /**
     * Binds the views found under root through sViewsWithIds: bindings[k] is the view
     * whose id maps to k.
     */
    public ActivityCutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots cover indices 1 to 9 from the table; slot 0 is never read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ActivityCutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The track view comes first because the superclass takes it first: slot 9 (trackView).
        // Then the layout comes from slot 3 and the ImageViews from slots 1, 2 and 5 (ivCutBack,
        // ivTailor, ivPlay). Reordering these casts would put views in the wrong fields or throw
        // ClassCastException.
        this(bindingComponent, root, (ScrollClipVideoTrackView) bindings[9], (StkRelativeLayout) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[5], (SeekBar) bindings[7], (TextView) bindings[6], (TextView) bindings[8], (VideoView) bindings[4]);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only resets the flag; there are no expressions to evaluate.
            dirtyFlags = 0;
            return;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // The rebind is requested after the lock is released.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id is reported as set, and the value is dropped.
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
