/*
 * Maps a layout resource id to the binding class made for that layout, so data binding can wrap an
 * already inflated view. Each case builds the matching BindingImpl over the given view and
 * component, and any id not listed gives null. The table holds the editing activities and the
 * three tab fragments, so their screens reach their views through mDataBinding and not through
 * findViewById.
 */
package androidx.databinding;

import android.view.View;

import flc.ast.R;
import flc.ast.databinding.ActivityCompressBindingImpl;
import flc.ast.databinding.ActivityCut2BindingImpl;
import flc.ast.databinding.ActivityCutBindingImpl;
import flc.ast.databinding.ActivityFilterBindingImpl;
import flc.ast.databinding.ActivityLookBindingImpl;
import flc.ast.databinding.ActivityMusicRecordBindingImpl;
import flc.ast.databinding.ActivityPicFilterBindingImpl;
import flc.ast.databinding.ActivityPreviewVideoBindingImpl;
import flc.ast.databinding.ActivityRotateBindingImpl;
import flc.ast.databinding.ActivityScreenParBindingImpl;
import flc.ast.databinding.ActivityScreenRecordBindingImpl;
import flc.ast.databinding.ActivitySelPicBindingImpl;
import flc.ast.databinding.ActivitySpeedBindingImpl;
import flc.ast.databinding.ActivitySplitBindingImpl;
import flc.ast.databinding.ActivityTextBindingImpl;
import flc.ast.databinding.ActivityTranBindingImpl;
import flc.ast.databinding.ActivityUpendBindingImpl;
import flc.ast.databinding.FragmentEditBindingImpl;
import flc.ast.databinding.FragmentMusicBindingImpl;
import flc.ast.databinding.FragmentScreenBindingImpl;

/**
 * The app's layout-to-binding table, found by DataBindingUtil under this name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Builds a new binding on every call and keeps no cache, so two calls for the same view give
     * two separate binding objects. The component is passed to the binding's constructor
     * unchanged.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Only layoutId picks the binding. The view is never checked here, so it must come from
        // that same layout for the binding's fields to find their views.
        switch (layoutId) {
            case R.layout.activity_compress:
                return new ActivityCompressBindingImpl(component, view);
            case R.layout.activity_cut2:
                return new ActivityCut2BindingImpl(component, view);
            case R.layout.activity_cut:
                return new ActivityCutBindingImpl(component, view);
            case R.layout.activity_filter:
                return new ActivityFilterBindingImpl(component, view);
            case R.layout.activity_look:
                return new ActivityLookBindingImpl(component, view);
            case R.layout.activity_music_record:
                return new ActivityMusicRecordBindingImpl(component, view);
            case R.layout.activity_pic_filter:
                return new ActivityPicFilterBindingImpl(component, view);
            case R.layout.activity_preview_video:
                return new ActivityPreviewVideoBindingImpl(component, view);
            case R.layout.activity_rotate:
                return new ActivityRotateBindingImpl(component, view);
            case R.layout.activity_screen_par:
                return new ActivityScreenParBindingImpl(component, view);
            case R.layout.activity_screen_record:
                return new ActivityScreenRecordBindingImpl(component, view);
            // SelPicActivity and SelVideoActivity both inflate activity_sel_pic, so both receive
            // this binding and share its field names.
            case R.layout.activity_sel_pic:
                return new ActivitySelPicBindingImpl(component, view);
            case R.layout.activity_speed:
                return new ActivitySpeedBindingImpl(component, view);
            case R.layout.activity_split:
                return new ActivitySplitBindingImpl(component, view);
            case R.layout.activity_text:
                return new ActivityTextBindingImpl(component, view);
            case R.layout.activity_tran:
                return new ActivityTranBindingImpl(component, view);
            case R.layout.activity_upend:
                return new ActivityUpendBindingImpl(component, view);
            case R.layout.fragment_edit:
                return new FragmentEditBindingImpl(component, view);
            case R.layout.fragment_music:
                return new FragmentMusicBindingImpl(component, view);
            case R.layout.fragment_screen:
                return new FragmentScreenBindingImpl(component, view);
            // Any other id, including an unknown one, returns null, and the caller gets no binding
            // for that view.
            default:
                return null;
        }
    }
}
