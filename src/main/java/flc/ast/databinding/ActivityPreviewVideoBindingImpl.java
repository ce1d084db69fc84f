/*
 * Wires the video preview screen's views into typed fields and tracks only whether a rebind is
 * pending. mapBindings fills 9 slots by id, the private constructor casts them into the
 * superclass, and invalidateAll sets the flag and requests a rebind. executeBindings only clears
 * it, so hasPendingBindings is false only after that call.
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

public class ActivityPreviewVideoBindingImpl extends ActivityPreviewVideoBinding {
    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivPreviewBack, 1);
        sViewsWithIds.put(R.id.event1Container, 2);
        sViewsWithIds.put(R.id.videoView, 3);
        sViewsWithIds.put(R.id.ivPlay, 4);
        sViewsWithIds.put(R.id.tvCurrentTime, 5);
        sViewsWithIds.put(R.id.seekBar, 6);
        sViewsWithIds.put(R.id.tvTotalTime, 7);
        sViewsWithIds.put(R.id.previewSaveButton, 8);
    }

    public long dirtyFlags;

    public ActivityPreviewVideoBindingImpl(DataBindingComponent bindingComponent, View root, StkRelativeLayout layout, ImageView imageOne, ImageView imageTwo, ImageView imageThree, SeekBar seekBar, TextView textOne, TextView textTwo, VideoView videoView) {
        super(bindingComponent, root, layout, imageOne, imageTwo, imageThree, seekBar, textOne, textTwo, videoView);
    }

    /**
     * Binds the views found under root through sViewsWithIds: bindings[k] is the view
     * whose id maps to k.
     */
    public ActivityPreviewVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is one past the highest index in the table (8).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityPreviewVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positions differ from index order. The ImageViews are slot 4 (ivPlay), slot 1
        // (ivPreviewBack) and slot 8 (previewSaveButton), and the VideoView is slot 3 (videoView).
        // Swapping slots of different view types throws ClassCastException.
        this(bindingComponent, root, (StkRelativeLayout) bindings[2], (ImageView) bindings[4], (ImageView) bindings[1], (ImageView) bindings[8], (SeekBar) bindings[6], (TextView) bindings[5], (TextView) bindings[7], (VideoView) bindings[3]);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the flag; there is nothing else to bind.
            dirtyFlags = 0;
            return;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Runs outside the synchronized block, so only the flag write holds the lock.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without keeping the value.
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
