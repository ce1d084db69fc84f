/*
 * Shows the device's videos in a three-column grid and keeps at most one selected, tracked by its
 * adapter position in selPosition. Setup matches the picture picker: initView wires the list and
 * buttons with the activity as listener, initData requests video read permission for the running
 * Android version, and loading goes through loadData. On confirm, the chosen path either goes back
 * as a result or is handed to an editor chosen by the Flag string.
 */
package app.media.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.adapter.SelVideoAdapter;
import flc.ast.databinding.ActivitySelPicBinding;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

/**
 * Picks one of the device's videos. With "Again" the path goes back to the caller as "VideoPath";
 * otherwise the editor named by "Flag" opens with it. Uses the picture picker's layout:
 * rvSelPicList is the list, ivSelPicNext the confirm button (shown when there are videos),
 * ivSelPicNoData the empty view; the strip rvSelPicChosen is not used.
 */
public class SelVideoActivity extends BaseAc<ActivitySelPicBinding> {
    private SelVideoAdapter selVideoAdapter;
    /**
     * Adapter position of the one selected video. -1 means nothing is chosen yet, and the confirm
     * button then only shows a hint.
     */
    private int selPosition = -1;

    /**
     * Static accessor to the private adapter for code outside this class.
     */
    public static SelVideoAdapter getAdapter(SelVideoActivity activity) {
        return activity.selVideoAdapter;
    }

    /**
     * Starts loading the device's videos by giving RxUtil.create a SelVideoLoadCallback bound to
     * this activity.
     */
    public static void loadData(SelVideoActivity activity) {
        RxUtil.create(new SelVideoLoadCallback(activity));
    }

    @Override
    public int onCreate() {
        return R.layout.activity_sel_pic;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.ivSelPicBack.setOnClickListener(new FinishClickListener(this, 12));
        mDataBinding.ivSelPicNext.setOnClickListener(this);
        // Only one video can be chosen, so the strip of chosen items is hidden.
        mDataBinding.rvSelPicChosen.setVisibility(View.GONE);
        mDataBinding.rvSelPicList.setLayoutManager(new GridLayoutManager(mContext, 3));
        selVideoAdapter = new SelVideoAdapter();
        mDataBinding.rvSelPicList.setAdapter(selVideoAdapter);
        selVideoAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // On Android 13 and later, videos need READ_MEDIA_VIDEO. Older versions use
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;
        StkPermissionHelper.permission(permission).callback(new SelVideoPermissionCallback(this)).request(this);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // One video at a time: the new choice replaces the old one.
        if (selPosition >= 0) {
            // Tapping item 2 and then item 5 unticks 2 and ticks 5. Tapping the selected item
            // again leaves it selected, because there is no toggle.
            selVideoAdapter.getItem(selPosition).selected = false;
        }
        selPosition = position;
        selVideoAdapter.getItem(position).selected = true;
        selVideoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickCallback(View view) {
        // Only the confirm button ivSelPicNext reports here.
        if (selPosition < 0) {
            ToastUtils.showShort(R.string.sel_video_hint);
            return;
        }
        String path = selVideoAdapter.getItem(selPosition).path;
        // With Again set, the picker answers its caller through setResult and closes, and no
        // editor is opened.
        if (getIntent().getBooleanExtra("Again", false)) {
            setResult(RESULT_OK, new Intent().putExtra("VideoPath", path));
            finish();
            return;
        }
        Class<?> editor;
        // String.valueOf turns a missing Flag into the text "null", so the switch falls to default
        // and does not throw on a null string.
        switch (String.valueOf(getIntent().getStringExtra("Flag"))) {
            case "EditCompress":
                editor = CompressActivity.class;
                break;
            case "EditSplit":
                editor = SplitActivity.class;
                break;
            case "EditRotate":
                editor = RotateActivity.class;
                break;
            case "EditSpeed":
                editor = SpeedActivity.class;
                break;
            case "EditUpend":
                editor = UpendActivity.class;
                break;
            case "EditCut":
                editor = CutActivity.class;
                break;
            // Matched exactly as written, lower-case t included, so the caller must send this same
            // string.
            case "Edittext":
                editor = TextActivity.class;
                break;
            case "EditFilter":
                editor = FilterActivity.class;
                break;
            case "EditCut2":
                editor = Cut2Activity.class;
                break;
            // An unknown Flag makes the confirm button do nothing, with no hint or toast.
            default:
                return;
        }
        // The picker does not finish here, so back from the editor returns to it with the same
        // video still selected.
        startActivity(new Intent(mContext, editor).putExtra("VideoPath", path));
    }
}
