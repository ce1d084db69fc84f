/*
 * Builds the list of recordings from the app's private "MyScreenRecord" folder and keeps it in
 * step with the disk after every delete, rename or clear. Three dialogs are built once in initView
 * and reused. Tapping an item's "more" icon stores its position and extension in selPosition and
 * unit, and the delete, copy-out and rename actions then act on that stored item. Play hands the
 * item's name and path to PlayActivity through its static fields before starting it.
 */
package app.media.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import bean.RecordItem;
import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.adapter.ScreenRecordAdapter;
import flc.ast.databinding.ActivityScreenRecordBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.MediaUtil;

/**
 * Lists the files in the record folder in a two-column grid, newest first, with play,
 * delete, rename, copy-out and delete-all actions.
 */
public class ScreenRecordActivity extends BaseAc<ActivityScreenRecordBinding> {

    /**
     * Folder scanned by getRecordData and used to build the target path of a rename.
     */
    private String path = PathUtils.getInternalAppFilesPath() + "/MyScreenRecord";

    private Dialog myMoreDialog;
    private Dialog myReNameDialog;
    private Dialog myClearDialog;
    private EditText dialogReName;

    private List<RecordItem> listRecord = new ArrayList<>();
    private ScreenRecordAdapter recordAdapter;

    /**
     * Item picked through its "more" icon; every action in the more and rename dialogs reads it,
     * so it must be set before those dialogs are shown.
     */
    private int selPosition = 0;
    /**
     * Extension of the picked file, dot included, such as ".mp4"; it is kept out of the rename box
     * and appended back to the new name.
     */
    private String unit = "";

    @Override
    public int onCreate() {
        return R.layout.activity_screen_record;
    }

    @Override
    public void initData() {
        //录屏机文件夹
        getRecordData();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.ivScreenRecordBack.setOnClickListener(new FinishClickListener(this, 10));
        mDataBinding.ivScreenRecordDelAll.setOnClickListener(this);
        mDataBinding.rvScreenRecordList.setLayoutManager(new GridLayoutManager(mContext, 2));
        recordAdapter = new ScreenRecordAdapter();
        mDataBinding.rvScreenRecordList.setAdapter(recordAdapter);
        recordAdapter.addChildClickViewIds(R.id.ivScreenRecordItemStart, R.id.ivScreenRecordItemMore);
        recordAdapter.setOnItemClickListener(this);
        recordAdapter.setOnItemChildClickListener(this);

        // Dialogs are built here rather than on first click because onClickCallback and
        // onItemClickCallback use the dialog fields and dialogReName without null checks.
        moreDialog();
        reNameDialog();
        clearDialog();
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ivScreenRecordDelAll) {
            // With no recordings the confirm dialog is not shown at all.
            if (listRecord.size() == 0) return;
            myClearDialog.show();
        } else if (id == R.id.tvMoreCancel) {
            myMoreDialog.dismiss();
        } else if (id == R.id.tvMoreDel) {
            // Deletes the file itself, then reloads the whole list from disk rather than removing
            // a single adapter row.
            FileUtils.delete(recordAdapter.getItem(selPosition).path);
            myMoreDialog.dismiss();
            ToastUtils.showShort(R.string.delete_success_tips);
            getRecordData();
        } else if (id == R.id.tvMoreRename) {
            myMoreDialog.dismiss();
            myReNameDialog.show();
        } else if (id == R.id.tvMoreSave2PublicDir) {
            FileP2pUtil.copyPrivateVideoToPublic(mContext,recordAdapter.getItem(selPosition).path);
            myMoreDialog.dismiss();
            ToastUtils.showShort(R.string.save_success_tips);
        } else if (id == R.id.tvReNameCancel) {
            myReNameDialog.dismiss();
        } else if (id == R.id.tvReNameSure) {
            String newName = dialogReName.getText().toString();
            if (TextUtils.isEmpty(newName)) {
                ToastUtils.showShort(R.string.input_cannot_empty);
            } else if (FileUtils.isFileExists(path + "/" + newName + unit)) {
                ToastUtils.showShort(R.string.title_exist);
            } else {
                // The rename happens on disk first; the adapter item is then patched in place and
                // only that row is redrawn, with no rescan of the folder.
                FileUtils.rename(recordAdapter.getItem(selPosition).path, newName + unit);
                recordAdapter.getData().get(selPosition).name = newName + unit;
                recordAdapter.getData().get(selPosition).path = path + "/" + newName + unit;
                recordAdapter.notifyItemChanged(selPosition);
                myReNameDialog.dismiss();
            }
        } else if (id == R.id.tvClearCancel) {
            myClearDialog.dismiss();
        } else if (id == R.id.tvClearSure) {
            // Empties the same folder that the path field points to, then rescans it, which shows
            // the empty-state text.
            FileUtils.deleteAllInDir(PathUtils.getInternalAppFilesPath() + "/MyScreenRecord");
            myClearDialog.dismiss();
            ToastUtils.showShort(R.string.delete_success_tips);
            getRecordData();
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        int id=view.getId();
        // Only the play and more icons do something; a tap elsewhere on an item falls through both
        // branches.
        if(id==R.id.ivScreenRecordItemStart){
            PlayActivity.videoPlayTitle=recordAdapter.getItem(position).name;
            PlayActivity.videoPlayUrl=recordAdapter.getItem(position).path;
            startActivity(PlayActivity.class);
        }else if(id==R.id.ivScreenRecordItemMore){
            String endName=recordAdapter.getItem(position).name;
            // Splits at the last dot: for "clip.v2.mp4" lastIndex is 7, unit becomes ".mp4" and
            // the rename box shows "clip.v2".
            int lastIndex=endName.lastIndexOf(".");
            unit=recordAdapter.getItem(position).name.substring(lastIndex);
            dialogReName.setText(recordAdapter.getItem(position).name.substring(0,lastIndex));
            selPosition = position;
            myMoreDialog.show();
        }
    }

    private void getRecordData(){
        listRecord.clear();
        // The comparator sorts oldest first by last-modified time; the list is reversed below so
        // the newest recording comes first.
        List<File> list = FileUtils.listFilesInDir(path, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        if (list.size() > 0) {
            for (File file : list) {
                RecordItem item = new RecordItem();
                item.name = file.getName();
                item.path = file.getPath();
                // Duration comes from reading the media file and is formatted as minutes and
                // seconds with the time_m_s pattern.
                item.duration = TimeUtils.millis2String(MediaUtil.getDuration(file.getPath()), getString(R.string.time_m_s));
                File recordFile = FileUtils.getFileByPath(file.getPath());
                // When no File can be made for the path, -1 is formatted in place of a timestamp.
                item.date = TimeUtils.millis2String(recordFile == null ? -1L : recordFile.lastModified(), getString(R.string.time_y_m_d));
                listRecord.add(item);
            }
        }

        if (listRecord != null && listRecord.size() > 0) {
            // Reverses the ascending order so the grid shows the newest recording first; the list
            // view and the empty text swap visibility depending on whether any file was found.
            Collections.reverse(listRecord);
            recordAdapter.setList(listRecord);
            mDataBinding.rvScreenRecordList.setVisibility(View.VISIBLE);
            mDataBinding.tvScreenRecordNoData.setVisibility(View.GONE);
        } else {
            mDataBinding.rvScreenRecordList.setVisibility(View.GONE);
            mDataBinding.tvScreenRecordNoData.setVisibility(View.VISIBLE);
        }
    }

    private void moreDialog() {
        myMoreDialog = new Dialog(mContext, R.style.MyMoreDialog);
        View myView = LayoutInflater.from(mContext).inflate(R.layout.dialog_screen_record_more, null);
        myMoreDialog.setContentView(myView);
        // Not cancelable, so only its own buttons close it, and selPosition cannot be left
        // half-used by a back press.
        myMoreDialog.setCancelable(false);
        Window window = myMoreDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前参数
        // Width is 90% of the screen: on a 1080-pixel-wide display the dialog is 972 pixels wide,
        // and with bottom gravity y lifts it 40 pixels off the bottom edge.
        p.width = (int) (d.widthPixels * 0.9); // 宽度为屏幕宽度的90%
        p.y = 40;
        window.setAttributes(p);
        TextView tvMoreRename = myView.findViewById(R.id.tvMoreRename);
        TextView tvMoreCancel = myView.findViewById(R.id.tvMoreCancel);
        TextView tvMoreDel = myView.findViewById(R.id.tvMoreDel);
        TextView tvMoreSave2PublicDir = myView.findViewById(R.id.tvMoreSave2PublicDir);
        tvMoreRename.setOnClickListener(this);
        tvMoreCancel.setOnClickListener(this);
        tvMoreDel.setOnClickListener(this);
        tvMoreSave2PublicDir.setOnClickListener(this);
    }

    private void reNameDialog() {
        myReNameDialog = new Dialog(mContext, R.style.MyMoreDialog);
        View myView = LayoutInflater.from(mContext).inflate(R.layout.dialog_screen_record_rename, null);
        myReNameDialog.setContentView(myView);
        myReNameDialog.setCancelable(false);
        Window window = myReNameDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前参数
        // 80% of the screen width, so 864 pixels on a 1080-pixel display, centred.
        p.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕宽度的80%
        window.setAttributes(p);
        TextView tvReNameCancel = myView.findViewById(R.id.tvReNameCancel);
        TextView tvReNameSure = myView.findViewById(R.id.tvReNameSure);
        dialogReName = myView.findViewById(R.id.etReNameInput);
        tvReNameCancel.setOnClickListener(this);
        tvReNameSure.setOnClickListener(this);
    }

    private void clearDialog() {
        myClearDialog = new Dialog(mContext, R.style.MyMoreDialog);
        View myView = LayoutInflater.from(mContext).inflate(R.layout.dialog_clear, null);
        myClearDialog.setContentView(myView);
        myClearDialog.setCancelable(false);
        Window window = myClearDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前参数
        // Same 80% width and centring as the rename dialog.
        p.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕宽度的80%
        window.setAttributes(p);
        TextView tvClearCancel = myView.findViewById(R.id.tvClearCancel);
        TextView tvClearSure = myView.findViewById(R.id.tvClearSure);
        tvClearCancel.setOnClickListener(this);
        tvClearSure.setOnClickListener(this);
    }
}
