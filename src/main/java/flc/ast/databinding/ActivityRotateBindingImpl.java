/*
 * Wires the rotate screen's views into typed fields: the container, seven image views, a seek bar,
 * two text views and the video view. mapBindings fills 13 slots from sViewsWithIds, and the
 * private constructor casts them in superclass parameter order, then calls invalidateAll. The
 * dirty flag set there is cleared by executeBindings, which binds nothing else, and
 * hasPendingBindings reports it.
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

public class ActivityRotateBindingImpl extends ActivityRotateBinding {
    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivRotateBack, 1);
        sViewsWithIds.put(R.id.rotateSaveButton, 2);
        sViewsWithIds.put(R.id.event1Container, 3);
        sViewsWithIds.put(R.id.videoView, 4);
        sViewsWithIds.put(R.id.ivPlay, 5);
        sViewsWithIds.put(R.id.tvCurrentTime, 6);
        sViewsWithIds.put(R.id.seekBar, 7);
        sViewsWithIds.put(R.id.tvTotalTime, 8);
        sViewsWithIds.put(R.id.original, 9);
        sViewsWithIds.put(R.id.rotate90Button, 10);
        sViewsWithIds.put(R.id.rotate180Button, 11);
        sViewsWithIds.put(R.id.rotate270Button, 12);
    }

    public long dirtyFlags;

    public ActivityRotateBindingImpl(DataBindingComponent bindingComponent, View root, StkRelativeLayout layout, ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour, ImageView imageFive, ImageView imageSix, ImageView imageSeven, SeekBar seekBar, TextView textOne, TextView textTwo, VideoView videoView) {
        super(bindingComponent, root, layout, imageOne, imageTwo, imageThree, imageFour, imageFive, imageSix, imageSeven, seekBar, textOne, textTwo, videoView);
    }

    /**
     * Binds the views found under root through sViewsWithIds: bindings[k] is the view
     * whose id maps to k.
     */
    public ActivityRotateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots cover indices 1 to 12; slot 0 is unused.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ActivityRotateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The seven ImageViews come from slots 5, 12, 11, 10, 9, 1 and 2, which hold ivPlay,
        // rotate270Button, rotate180Button, rotate90Button, original, ivRotateBack and
        // rotateSaveButton, in that order. Keep this order in step with the superclass parameters,
        // or views land in the wrong fields.
        this(bindingComponent, root, (StkRelativeLayout) bindings[3], (ImageView) bindings[5], (ImageView) bindings[12], (ImageView) bindings[11], (ImageView) bindings[10], (ImageView) bindings[9], (ImageView) bindings[1], (ImageView) bindings[2], (SeekBar) bindings[7], (TextView) bindings[6], (TextView) bindings[8], (VideoView) bindings[4]);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the flag; no view is updated here.
            dirtyFlags = 0;
            return;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // The rebind request is made after the lock is released.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports true for any variable id and stores nothing.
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
