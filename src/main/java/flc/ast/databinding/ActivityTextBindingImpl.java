/*
 * Binds twelve view ids of a layout to typed parameters, including an EditText, a SeekBar and a
 * TextStickerView, and keeps a dirty flag for rebinds. Construction builds a thirteen-slot array
 * through textViewIndexMap, casts the slots into the field constructor and calls invalidateAll.
 * The flag then stays at 1 until executeBindings resets it to 0, which writes nothing to the
 * views. Flag reads and writes hold the instance lock.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.stark.imgedit.view.TextStickerView;

import flc.ast.R;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public class ActivityTextBindingImpl extends ActivityTextBinding {

    public static final SparseIntArray textViewIndexMap = 
        new SparseIntArray();
    public ActivityTextBindingImpl(@Nullable DataBindingComponent rootComponent, @NonNull View root, @NonNull StkRelativeLayout rlTitle, @NonNull EditText etInput, @NonNull ImageView bgView, @NonNull ImageView ivBack, @NonNull ImageView tvRight, @NonNull ImageView ivEditDel, @NonNull SeekBar sbText, @NonNull StkRecycleView rvText, @NonNull TextView tvCurTitle, @NonNull TextView tvOriTitle, @NonNull TextStickerView tsvText, @NonNull VideoView vvVideo) {
        super(rootComponent, root, rlTitle, etInput, bgView, ivBack, tvRight, ivEditDel, sbText, rvText, tvCurTitle, tvOriTitle, tsvText, vvVideo);
    }

    /**
     * Binds the views found under root through textViewIndexMap: bindings[k] is the view
     * whose id maps to k.
     */
    public ActivityTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The largest map value is 12, so 13 slots are needed; slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, textViewIndexMap));
    }

    private ActivityTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // R.id.etText maps to 10, so bindings[10] must be an EditText and becomes etInput.
        // R.id.overlayView maps to 5 and must be a TextStickerView for tsvText. A mismatch throws
        // ClassCastException during construction.
        this(bindingComponent, root, (StkRelativeLayout) bindings[3], (EditText) bindings[10], (ImageView) bindings[6], (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[11], (SeekBar) bindings[8], (StkRecycleView) bindings[12], (TextView) bindings[7], (TextView) bindings[9], (TextStickerView) bindings[5], (VideoView) bindings[4]);
        invalidateAll();
    }

    /**
     * 1 after invalidateAll and 0 after executeBindings; this class writes no other value.
     */
    public long textDirtyFlags;

    static {
        textViewIndexMap.put( R.id.ivTextBack, 1);
        textViewIndexMap.put( R.id.saveTv, 2);
        textViewIndexMap.put( R.id.event1Container, 3);
        textViewIndexMap.put( R.id.videoView, 4);
        textViewIndexMap.put( R.id.overlayView, 5);
        textViewIndexMap.put( R.id.ivPlay, 6);
        textViewIndexMap.put( R.id.tvCurrentTime, 7);
        textViewIndexMap.put( R.id.seekBar, 8);
        textViewIndexMap.put( R.id.tvTotalTime, 9);
        textViewIndexMap.put( R.id.etText, 10);
        textViewIndexMap.put( R.id.setText, 11);
        textViewIndexMap.put( R.id.rvTextColor, 12);
    }


    @Override
    public final void invalidateAll() {
        synchronized(this) {
                textDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Returns true only while the flag is non-zero, that is between invalidateAll and the next
     * executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (textDirtyFlags == 0L) {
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
     * Nothing observable is registered, so changes are never reported and never cause a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            textDirtyFlags = 0;
        }
    }
}
