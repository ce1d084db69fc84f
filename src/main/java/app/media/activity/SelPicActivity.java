/*
 * Lets the user tick device images in a three-column grid, keeps the chosen paths in the order
 * they were ticked, mirrors them in a horizontal strip, and starts the next screen on confirm.
 * initView reads the intent and wires both lists with the activity itself as listener. initData
 * asks for the read permission that fits the Android version, and loading runs through loadData
 * with a SelPicLoadCallback. onItemClickCallback keeps the chosen list and each item's selected
 * flag in step, and onClickCallback reads only the chosen list.
 */
package app.media.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import bean.ImageItem;
import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.adapter.SelPicAdapter;
import flc.ast.adapter.ShowPicAdapter;
import flc.ast.databinding.ActivitySelPicBinding;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

/**
 * Picks photos from the device's images for the Music tab. "Flag" MusicFilter takes one image and
 * opens PicFilterActivity; MusicKdVideo and MusicTran take several (shown in the strip
 * rvSelPicChosen) and open TranActivity. "DefaultSel" is passed on.
 */
public class SelPicActivity extends BaseAc<ActivitySelPicBinding> {
    private SelPicAdapter selPicAdapter;
    private ShowPicAdapter showPicAdapter;
    private String flag;
    private int defaultSel;
    // Chosen paths, in the order they were chosen.
    private final ArrayList<String> chosen = new ArrayList<>();

    /**
     * Static accessor to the private grid adapter for code outside this class.
     */
    public static SelPicAdapter getAdapter(SelPicActivity activity) {
        return activity.selPicAdapter;
    }

    /**
     * Starts loading the device's images by giving RxUtil.create a SelPicLoadCallback bound to
     * this activity.
     */
    public static void loadData(SelPicActivity activity) {
        RxUtil.create(new SelPicLoadCallback(activity));
    }

    @Override
    public int onCreate() {
        return R.layout.activity_sel_pic;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        // Can be null when the caller sends no Flag. That counts as a multi-pick mode and later
        // leads to TranActivity with a null Flag.
        flag = getIntent().getStringExtra("Flag");
        // Defaults to 0. It is never used here, only passed on to the next screen.
        defaultSel = getIntent().getIntExtra("DefaultSel", 0);
        mDataBinding.ivSelPicBack.setOnClickListener(new FinishClickListener(this, 11));
        // The activity handles this click itself through onClickCallback, and the same goes for
        // grid taps through onItemClickCallback.
        mDataBinding.ivSelPicNext.setOnClickListener(this);
        mDataBinding.rvSelPicList.setLayoutManager(new GridLayoutManager(mContext, 3));
        selPicAdapter = new SelPicAdapter();
        mDataBinding.rvSelPicList.setAdapter(selPicAdapter);
        selPicAdapter.setOnItemClickListener(this);
        mDataBinding.rvSelPicChosen.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        showPicAdapter = new ShowPicAdapter();
        mDataBinding.rvSelPicChosen.setAdapter(showPicAdapter);
    }

    @Override
    public void initData() {
        // On Android 13 (TIRAMISU) and later, images need READ_MEDIA_IMAGES. Older versions use
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        StkPermissionHelper.permission(permission).callback(new SelPicPermissionCallback(this)).request(this);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // In multi modes, tapping A, then B, then A gives chosen = [B]. In MusicFilter with A
        // ticked, tapping B clears every flag and the list, then ticks B, giving chosen = [B].
        ImageItem item = selPicAdapter.getItem(position);
        // The filter takes a single image: a new choice replaces the old one.
        if ("MusicFilter".equals(flag) && !item.selected) {
            for (ImageItem other : selPicAdapter.getData()) {
                other.selected = false;
            }
            chosen.clear();
        }
        item.selected = !item.selected;
        if (item.selected) {
            chosen.add(item.path);
        } else {
            // Removes the first matching path, so the order of the other choices stays the same.
            chosen.remove(item.path);
        }
        // A full refresh is needed because MusicFilter mode can untick any item in the grid, not
        // only the tapped one.
        selPicAdapter.notifyDataSetChanged();
        // The strip gets a copy, so later changes to chosen never alter the strip's list directly.
        showPicAdapter.setList(new ArrayList<>(chosen));
    }

    @Override
    public void onClickCallback(View view) {
        // Only the confirm button ivSelPicNext reports here.
        if (chosen.isEmpty()) {
            ToastUtils.showShort(R.string.sel_pic_hint);
            return;
        }
        Intent intent;
        if ("MusicFilter".equals(flag)) {
            intent = new Intent(mContext, PicFilterActivity.class);
            // In MusicFilter mode chosen holds at most one path, so the first entry is the whole
            // choice.
            intent.putExtra("ImgPath", chosen.get(0));
        } else {
            intent = new Intent(mContext, TranActivity.class);
            // Sent as a copy, so later taps in this still-open picker do not change what
            // TranActivity received.
            intent.putExtra("ImgList", new ArrayList<>(chosen));
            intent.putExtra("Flag", flag);
        }
        // Passed through unchanged whichever screen comes next.
        intent.putExtra("DefaultSel", defaultSel);
        startActivity(intent);
    }
}
