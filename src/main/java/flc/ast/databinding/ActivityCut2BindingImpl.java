/*
 * Wires the second cut screen's views into typed fields, with no bound variables. The public
 * constructor fills a 10-slot array through mapBindings, and the private one casts the slots into
 * the superclass constructor, then calls invalidateAll. dirtyFlags is 1 after invalidateAll and 0
 * after executeBindings, and hasPendingBindings reports whether it is nonzero.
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

import stark.common.basic.view.CutView;
import stark.common.basic.view.container.StkRelativeLayout;

public class ActivityCut2BindingImpl extends ActivityCut2Binding {
    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivCut2Back, 1);
        sViewsWithIds.put(R.id.glbd, 2);
        sViewsWithIds.put(R.id.event1Container, 3);
        sViewsWithIds.put(R.id.videoView, 4);
        sViewsWithIds.put(R.id.cropView, 5);
        sViewsWithIds.put(R.id.ivPlay, 6);
        sViewsWithIds.put(R.id.tvCurrentTime, 7);
        sViewsWithIds.put(R.id.seekBar, 8);
        sViewsWithIds.put(R.id.tvTotalTime, 9);
    }

    public long dirtyFlags;

    public ActivityCut2BindingImpl(DataBindingComponent bindingComponent, View root, StkRelativeLayout layout, CutView cutView, ImageView imageOne, ImageView imageTwo, ImageView imageThree, SeekBar seekBar, TextView textOne, TextView textTwo, VideoView videoView) {
        super(bindingComponent, root, layout, cutView, imageOne, imageTwo, imageThree, seekBar, textOne, textTwo, videoView);
    }

    /**
     * Binds the views found under root through sViewsWithIds: bindings[k] is the view
     * whose id maps to k.
     */
    public ActivityCut2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 10 is one past the highest mapped index (9); slot 0 is not used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ActivityCut2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters. For example, the CutView is slot 5, the view
        // with id cropView, and the three ImageViews are slots 1, 2 and 6 (ivCut2Back, glbd,
        // ivPlay). A mismatched view type fails with ClassCastException.
        this(bindingComponent, root, (StkRelativeLayout) bindings[3], (CutView) bindings[5], (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[6], (SeekBar) bindings[8], (TextView) bindings[7], (TextView) bindings[9], (VideoView) bindings[4]);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind; no values are pushed into the views.
            dirtyFlags = 0;
            return;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Called outside the lock, so only the flag write is synchronized.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports true for any variable id without storing anything.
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
