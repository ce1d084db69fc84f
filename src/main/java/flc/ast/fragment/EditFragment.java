/*
 * Shows the user's saved videos from the app's MyWorks folder and a looping gallery of nine edit
 * tools that each open a video picker. getWorks rescans the folder on every resume and fills
 * WorksAdapter. A row's more button records its position in selPosition, and the bottom dialog
 * then copies, renames or deletes that file. The gallery keeps its position in defaultPosition,
 * which is reduced modulo the tab count when the add button picks a tool; notifyDataSetChanged
 * restyles the selected gallery item and its two neighbours.
 */
package flc.ast.fragment;

import bean.TabItem;
import bean.WorksItem;

import listener.TimeUpdater;
import listener.GallerySelectListener;

import gallery.GalleryAdapter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.R;
import app.media.activity.PlayActivity;
import app.media.activity.SelVideoActivity;
import flc.ast.adapter.WorksAdapter;
import flc.ast.databinding.FragmentEditBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.MediaUtil;

public class EditFragment extends BaseNoModelFragment<FragmentEditBinding> {

    /**
     * Folder used to build the target path when renaming; getWorks scans the same folder.
     */
    private String path = PathUtils.getInternalAppFilesPath() + "/MyWorks";
    /**
     * Adapter position of the row whose more button was pressed last; every action in the more and
     * rename dialogs reads it.
     */
    private int selPosition = 0;
    /**
     * Raw gallery position, which can be near Integer.MAX_VALUE / 2, so it is always reduced
     * modulo listTab.size() before use.
     */
    private int defaultPosition = 0;
    private List<TabItem> listTab;

    private WorksAdapter worksAdapter;
    private List<WorksItem> listWorks = new ArrayList<>();

    /**
     * Static setter so code outside this class can store the gallery position.
     */
    public static void setDefaultPosition(EditFragment editFragment, int position) {
        editFragment.defaultPosition = position;
    }

    /**
     * Rebuilds listWorks from scratch, so repeated resumes do not add duplicate rows, and swaps
     * the list for an empty-state image when the folder has no files.
     */
    private void getWorks() {
        listWorks.clear();
        List<File> files = FileUtils.listFilesInDir(PathUtils.getInternalAppFilesPath() + "/MyWorks", Comparator.comparingLong(File::lastModified));
        if (files.size() > 0) {
            for (File file : files) {
                File modifiedFile = FileUtils.getFileByPath(file.getPath());
                WorksItem worksItem = new WorksItem();
                worksItem.filePath = file.getPath();
                worksItem.fileName = file.getName();
                // A null file falls back to -1 ms, which is still formatted with the time_format
                // pattern.
                worksItem.fileTime = TimeUtils.millis2String(modifiedFile == null ? -1L : modifiedFile.lastModified(), getString(R.string.time_format));
                worksItem.fileSize = FileUtils.getSize(file.getPath());
                // The media duration in milliseconds is formatted as a time string with the
                // duration_time pattern.
                worksItem.fileDuration = TimeUtils.millis2String(MediaUtil.getDuration(file.getPath()), getString(R.string.duration_time));
                listWorks.add(worksItem);
            }
        }
        if (listWorks == null || listWorks.size() <= 0) {
            mDataBinding.rvWorks.setVisibility(View.GONE);
            mDataBinding.ivNoWorks.setVisibility(View.VISIBLE);
        } else {
            // FileUtils.listFilesInDir returned the files oldest first: this puts the newest first.
            Collections.reverse(listWorks);
            // Relies on worksAdapter having been created in initView.
            worksAdapter.setList(listWorks);
            mDataBinding.rvWorks.setVisibility(View.VISIBLE);
            mDataBinding.ivNoWorks.setVisibility(View.GONE);
        }
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_edit;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.event1Container);
        mDataBinding.ivAddChoice.setOnClickListener(this);
        mDataBinding.rvWorks.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        worksAdapter = new WorksAdapter();
        mDataBinding.rvWorks.setAdapter(worksAdapter);
        // Only these two child views raise child clicks, so onItemClickCallback handles only
        // ivPlay and ivMore.
        worksAdapter.addChildClickViewIds(R.id.ivPlay, R.id.ivMore);
        worksAdapter.setOnItemClickListener(this);
        worksAdapter.setOnItemChildClickListener(this);
        // Both dialogs are built once here and then shown and dismissed again as needed.
        moreDialog();
        reNameDialog();
    }

    private EditText dialogReName;

    /**
     * Builds the centred rename dialog, whose text field ivMore fills with the current name before
     * the dialog opens.
     */
    private void reNameDialog() {
        myReNameDialog = new Dialog(mContext, R.style.DialogTheme);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myReNameDialog.setContentView(inflate);
        // Back or an outside tap cannot close it; only the cancel and confirm buttons do.
        myReNameDialog.setCancelable(false);
        Window window = myReNameDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is 80% of the screen, e.g. 1080 px gives 864 px.
        attributes.width = (int) (displayMetrics.widthPixels * 0.8);
        window.setAttributes(attributes);
        TextView tvDialogCancel = inflate.findViewById(R.id.tvDialogCancel);
        TextView tvDialogConfirm = inflate.findViewById(R.id.tvDialogConfirm);
        dialogReName = inflate.findViewById(R.id.etDialogName);
        tvDialogCancel.setOnClickListener(this);
        tvDialogConfirm.setOnClickListener(this);
    }

    private Dialog myReNameDialog;

    private Dialog myMoreDialog;

    /**
     * Builds the bottom dialog with copy, rename, delete and cancel actions, all routed to
     * onClickCallback.
     */
    private void moreDialog() {
        myMoreDialog = new Dialog(mContext, R.style.DialogTheme);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_more, null);
        myMoreDialog.setContentView(inflate);
        myMoreDialog.setCancelable(false);
        Window window = myMoreDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 90% of the screen width, e.g. 1080 px gives 972 px.
        attributes.width = (int) (displayMetrics.widthPixels * 0.9);
        // With bottom gravity this lifts the dialog 40 px above the bottom edge.
        attributes.y = 40;
        window.setAttributes(attributes);
        TextView tvMoreCopy = inflate.findViewById(R.id.tvMoreReCopy);
        TextView tvMoreReName = inflate.findViewById(R.id.tvMoreReName);
        TextView tvMoreDel = inflate.findViewById(R.id.tvMoreDel);
        TextView tvMoreCancel = inflate.findViewById(R.id.tvMoreCancel);
        tvMoreCopy.setOnClickListener(this);
        tvMoreReName.setOnClickListener(this);
        tvMoreDel.setOnClickListener(this);
        tvMoreCancel.setOnClickListener(this);
    }

    /**
     * The order sets each tool's index: position % 9 picks both the icon shown in the gallery and
     * the picker flag in the ivAddChoice case.
     */
    private List<TabItem> getList() {
        List<TabItem> list = new ArrayList<>();
        list.add(new TabItem(R.drawable.icon_btn_edit_compress, R.drawable.icon_btn_edit_compress_nor, getString(R.string.edit_compress)));
        list.add(new TabItem(R.drawable.icon_btn_edit_split, R.drawable.icon_btn_edit_split_nor, getString(R.string.edit_split)));
        list.add(new TabItem(R.drawable.icon_btn_edit_rotate, R.drawable.icon_btn_edit_rotate_nor, getString(R.string.edit_rotate)));
        list.add(new TabItem(R.drawable.icon_btn_edit_speed, R.drawable.icon_btn_edit_speed_nor, getString(R.string.edit_speed)));
        list.add(new TabItem(R.drawable.icon_btn_edit_upend, R.drawable.icon_btn_edit_upend_nor, getString(R.string.edit_upend)));
        list.add(new TabItem(R.drawable.icon_btn_edit_cut, R.drawable.icon_btn_edit_cut_nor, getString(R.string.edit_cut)));
        list.add(new TabItem(R.drawable.icon_btn_edit_rerun, R.drawable.icon_btn_edit_rerun_nor, getString(R.string.edit_rerun)));
        list.add(new TabItem(R.drawable.icon_btn_edit_filter, R.drawable.icon_btn_edit_filter_nor, getString(R.string.edit_filter)));
        list.add(new TabItem(R.drawable.icon_btn_edit_split_video, R.drawable.icon_btn_edit_split_video_nor, getString(R.string.edit_split_video)));
        return list;
    }

    /**
     * Integer.MAX_VALUE / 2 is 1073741823, which is 9 × 119304647, so with nine tabs the gallery
     * starts on tab 0.
     */
    private void setGallery() {
        GalleryAdapter galleryAdapter = new GalleryAdapter();
        galleryAdapter.context = mContext;
        galleryAdapter.tabList = listTab;
        mDataBinding.glVideo.setAdapter(galleryAdapter);
        // Start in the middle so the endless gallery can scroll both ways
        mDataBinding.glVideo.setSelection(Integer.MAX_VALUE / 2);

        mDataBinding.glVideo.setOnItemClickListener(new TimeUpdater(this));
        mDataBinding.glVideo.setOnItemSelectedListener(new GallerySelectListener(this));
    }

    /**
     * Static entry point to the private restyling method, for code that only holds a reference to
     * the fragment.
     */
    public static void refreshGallery(EditFragment editFragment, int pos, Gallery gallery) {
        editFragment.notifyDataSetChanged(pos, gallery);
    }

    /**
     * Changes only views that are on screen: the item at pos gets white text and its selected
     * icon, and each neighbour gets the normal colour and icon.
     */
    private void notifyDataSetChanged(int pos, Gallery gallery) {
        int first = gallery.getFirstVisiblePosition();
        int last = gallery.getLastVisiblePosition();
        // Off-screen positions have no child view, so there is nothing to restyle.
        if (pos < first || pos > last) {
            return;
        }
        // Gallery children are indexed from the first visible position, e.g. first = 1073741821
        // and pos = 1073741823 give child 2.
        int index = pos - first;
        View currentView = gallery.getChildAt(index);
        TextView tvTitleSel = currentView.findViewById(R.id.tvTitle);
        ImageView ivTitleImgSel = currentView.findViewById(R.id.ivTitleImg);
        tvTitleSel.setTextColor(Color.parseColor("#FFFFFF"));
        // pos is a gallery position, not a tab index, so it wraps with modulo.
        ivTitleImgSel.setImageResource(listTab.get(pos % listTab.size()).selectedIcon);
        // A neighbour outside the visible window has no child view (getChildAt gives null).
        View leftView = gallery.getChildAt(index - 1);
        if (leftView != null) {
            TextView tvTitleLeft = leftView.findViewById(R.id.tvTitle);
            ImageView ivTitleImgLeft = leftView.findViewById(R.id.ivTitleImg);
            tvTitleLeft.setTextColor(Color.parseColor("#5E6783"));
            // Adding the size keeps the index non-negative, e.g. a tab index of 0 gives (0 - 1 +
            // 9) % 9 = 8.
            ivTitleImgLeft.setImageResource(listTab.get((pos - 1 + listTab.size()) % listTab.size()).normalIcon);
        }
        View rightView = gallery.getChildAt(index + 1);
        if (rightView != null) {
            TextView tvTitleRight = rightView.findViewById(R.id.tvTitle);
            ImageView ivTitleImgRight = rightView.findViewById(R.id.ivTitleImg);
            tvTitleRight.setTextColor(Color.parseColor("#5E6783"));
            ivTitleImgRight.setImageResource(listTab.get((pos + 1) % listTab.size()).normalIcon);
        }
    }

    /**
     * Handles the add button and the buttons of both dialogs.
     */
    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tvMoreReCopy:
                // Copies the private file to public storage and then reports success.
                FileP2pUtil.copyPrivateVideoToPublic(mContext, worksAdapter.getItem(selPosition).filePath);
                myMoreDialog.dismiss();
                ToastUtils.showShort(R.string.export_success);
                break;
            case R.id.tvMoreReName:
                myMoreDialog.dismiss();
                myReNameDialog.show();
                break;
            case R.id.tvMoreDel:
                FileUtils.delete(worksAdapter.getItem(selPosition).filePath);
                myMoreDialog.dismiss();
                ToastUtils.showShort(R.string.del_success);
                // Rescans the folder so the list and the empty state show the deletion.
                getWorks();
                break;
            case R.id.tvMoreCancel:
                myMoreDialog.dismiss();
                break;
            case R.id.tvDialogCancel:
                myReNameDialog.dismiss();
                break;
            case R.id.tvDialogConfirm:
                String newName = dialogReName.getText().toString();
                // An empty name keeps the dialog open and shows a hint.
                if (TextUtils.isEmpty(newName)) {
                    ToastUtils.showShort(R.string.input_name_hint);
                    return;
                }
                // Checks for a clash with the full target name, the typed name plus the video_type
                // extension.
                boolean b = FileUtils.isFileExists(path + "/" + newName + getString(R.string.video_type));
                if (b) {
                    ToastUtils.showShort(R.string.file_exist);
                    return;
                }
                FileUtils.rename(worksAdapter.getItem(selPosition).filePath, newName + getString(R.string.video_type));
                // The adapter item is updated in place instead of rescanning, so its name and path
                // match the renamed file without a reload.
                worksAdapter.getData().get(selPosition).fileName = newName + getString(R.string.video_type);
                worksAdapter.getData().get(selPosition).filePath = path + "/" + newName + getString(R.string.video_type);
                worksAdapter.notifyItemChanged(selPosition);
                myReNameDialog.dismiss();
                break;
            case R.id.ivAddChoice:
                //压缩
                if (defaultPosition % listTab.size() == 0) {
                    gotoSelVideo("EditCompress");
                    //分割
                } else if (defaultPosition % listTab.size() == 1) {
                    gotoSelVideo("EditSplit");
                    //旋转
                } else if (defaultPosition % listTab.size() == 2) {
                    gotoSelVideo("EditRotate");
                    //变速
                } else if (defaultPosition % listTab.size() == 3) {
                    gotoSelVideo("EditSpeed");
                    //倒序
                } else if (defaultPosition % listTab.size() == 4) {
                    gotoSelVideo("EditUpend");
                    //裁剪
                } else if (defaultPosition % listTab.size() == 5) {
                    gotoSelVideo("EditCut");
                } else if (defaultPosition % listTab.size() == 6) {
                    gotoSelVideo("Edittext");
                    //滤镜
                } else if (defaultPosition % listTab.size() == 7) {
                    gotoSelVideo("EditFilter");
                } else if (defaultPosition % listTab.size() == 8) {
                    gotoSelVideo("EditCut2");
                }
                break;
            default:
        }
    }

    /**
     * Opens the video picker and passes the chosen tool in the "Flag" extra.
     */
    private void gotoSelVideo(String flag) {
        Intent intent = new Intent(mContext, SelVideoActivity.class);
        intent.putExtra("Flag", flag);
        startActivity(intent);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.ivPlay:
                // PlayActivity reads its title and file from these static fields, so they are set
                // before it starts.
                PlayActivity.videoPlayTitle = worksAdapter.getItem(position).fileName;
                PlayActivity.videoPlayUrl = worksAdapter.getItem(position).filePath;
                startActivity(PlayActivity.class);
                break;
            case R.id.ivMore:
                // The name must contain a dot. Otherwise dotIndex is -1 and substring throws. For
                // example, "clip.mp4" fills the field with "clip".
                int dotIndex = worksAdapter.getItem(position).fileName.lastIndexOf(".");
                dialogReName.setText(worksAdapter.getItem(position).fileName.substring(0, dotIndex));
                // Saved for the copy, rename and delete actions that the more dialog triggers
                // later.
                selPosition = position;
                myMoreDialog.show();
                break;
            default:
        }
    }

    @Override
    public void initData() {
        // listTab must exist before setGallery, since both the gallery adapter and
        // notifyDataSetChanged index into it.
        listTab = getList();
        setGallery();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the list whenever the fragment returns to view, so files saved by other
        // screens appear.
        getWorks();
    }

    @Override
    public int getPageType() {
        return 1;
    }
}
