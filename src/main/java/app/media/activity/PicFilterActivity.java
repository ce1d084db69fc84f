/*
 * initView decodes the image and builds the grid before initData fills it. initData needs
 * filterAdapter, and the bitmap must be ready before the first filter runs. oldPosition tracks the
 * highlighted entry: each tap clears the old flag, sets the new one, and starts setFilter for that
 * position. Saving disables the save button and runs a save task one second later.
 */
package app.media.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import bean.FilterItem2;
import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.adapter.PicFilterAdapter;
import flc.ast.databinding.ActivityPicFilterBinding;
import zoom.DisplayType;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;

/**
 * Shows the image from the "ImgPath" extra with a three-column grid of six filter choices, and
 * writes the preview to MyMusicRecord on save.
 */
public class PicFilterActivity extends BaseAc<ActivityPicFilterBinding> {
    private PicFilterAdapter filterAdapter;

    /**
     * Index of the initially selected filter, from the DefaultSel extra (0 if absent). It must be
     * below 6, the number of entries initData adds.
     */
    private int defaultSel = 0;

    /**
     * Position whose selected flag is currently set; the tap handler clears it before moving the
     * highlight.
     */
    private int oldPosition = 0;

    private Bitmap mImgBitmap;

    private Bitmap mFilterBitmap;

    /**
     * The filter is applied off the UI thread. The result becomes mFilterBitmap, which is what
     * saveImg writes.
     */
    private void setFilter(int position) {
        showDialog(getString(R.string.generated_preview));
        // PicFilterApplyCallback receives this activity and the chosen position.
        RxUtil.create(new PicFilterApplyCallback(this, position));
    }

    private void saveImg() {
        showDialog(getString(R.string.save_tips));
        // The save task runs one second later on the thread that created this Handler, here the UI
        // thread.
        new Handler().postDelayed(new PicFilterSaveTask(this), 1000);
    }

    // Accessors for PicFilterApplyCallback and PicFilterSaveCallback.
    public static Bitmap getImgBitmap(PicFilterActivity activity) {
        return activity.mImgBitmap;
    }

    public static Bitmap getFilterBitmap(PicFilterActivity activity) {
        return activity.mFilterBitmap;
    }

    public static void setFilterBitmap(PicFilterActivity activity, Bitmap bitmap) {
        activity.mFilterBitmap = bitmap;
    }

    @Override
    public int onCreate() {
        return R.layout.activity_pic_filter;
    }

    @Override
    public void initData() {
        List<FilterItem2> listType = new ArrayList<>();
        listType.add(new FilterItem2(R.drawable.origin_before));
        listType.add(new FilterItem2(R.drawable.old_picture));
        listType.add(new FilterItem2(R.drawable.pencil_sketch));
        listType.add(new FilterItem2(R.drawable.charcoal_sketch));
        listType.add(new FilterItem2(R.drawable.colored_sketch));
        listType.add(new FilterItem2(R.drawable.mosaic));
        // Marks the default entry before setList so it renders highlighted, then runs the matching
        // filter once so a preview exists before any tap.
        listType.get(defaultSel).selected = true;
        oldPosition = defaultSel;
        filterAdapter.setList(listType);
        setFilter(defaultSel);
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);

        mDataBinding.backButton.setOnClickListener(new FinishClickListener(this,6));
        mDataBinding.saveButton.setOnClickListener(this);

        defaultSel = getIntent().getIntExtra("DefaultSel", 0);
        String imgPath = getIntent().getStringExtra("ImgPath");
        // A missing or empty ImgPath, or a file BitmapFactory cannot decode, leaves mImgBitmap
        // null, and the image view is given null.
        mImgBitmap = StringUtils.isEmpty(imgPath) ? null : BitmapFactory.decodeFile(imgPath);
        mDataBinding.imageView.setImageBitmap(mImgBitmap);
        mDataBinding.imageView.setDisplayType(DisplayType.FIT_TO_SCREEN);
        mDataBinding.imageView.setScaleEnabled(false);

        // Three columns, so the six filters fill two rows.
        mDataBinding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        filterAdapter = new PicFilterAdapter();
        mDataBinding.recyclerView.setAdapter(filterAdapter);

        filterAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Tapping the already selected entry clears and re-sets the same flag, then still reruns
        // the filter.
        filterAdapter.getItem(oldPosition).selected = false;
        oldPosition = position;
        filterAdapter.getItem(position).selected = true;
        // A whole-list refresh redraws both the old and the new highlight.
        filterAdapter.notifyDataSetChanged();
        setFilter(position);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()){
            case R.id.saveButton:
                // Disabled to block repeated saves while the delayed task is pending.
                mDataBinding.saveButton.setEnabled(false);
                saveImg();
                break;
        }
    }
}
