/*
 * Lists the files saved in the app's internal MyMusicRecord folder, newest first, and lets the
 * user open, share, rename or delete each one. getRecordData rebuilds listRecord from the folder
 * and hands it to the adapter. initView must run first, because it creates the adapter and both
 * dialogs that the later callbacks use. Tapping a row's more button stores the chosen position,
 * file extension and image flag in fields. The dialog buttons handled in onClickCallback then act
 * on that stored selection. Rename changes the file on disk and patches the adapter item in place,
 * while delete removes the file and reloads the whole list.
 */
package app.media.activity;

import android.app.Dialog;
import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import bean.MusicRecordItem;
import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.adapter.MusicRecordAdapter;
import flc.ast.databinding.ActivityMusicRecordBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.MediaUtil;

public class MusicRecordActivity extends BaseAc<ActivityMusicRecordBinding> {
    private Dialog myMoreDialog;  //更多弹窗
    private Dialog myReNameDialog;  //重命名弹窗
    private EditText dialogReName; //编辑框

    private MusicRecordAdapter recordAdapter;
    /**
     * The same list instance is reused across reloads: getRecordData clears and refills it before
     * passing it to the adapter.
     */
    private List<MusicRecordItem> listRecord = new ArrayList<>();
    /**
     * Folder scanned for records, and also the parent used to build a renamed file's path, so both
     * rely on files sitting directly inside it.
     */
    private String path = PathUtils.getInternalAppFilesPath() + "/MyMusicRecord";
    /**
     * Adapter position of the row whose more button was last tapped; share, delete and rename all
     * read it.
     */
    private int selPosition = 0;

    /**
     * Extension of the selected file's name, dot included (for example ".mp3"); rename appends it
     * so the extension is kept.
     */
    private String unit = "";
    /**
     * Whether the selected file is an image, captured when the more dialog opens and read by share
     * to pick the copy method.
     */
    private boolean isImg = false;

    private void getRecordData() {
        listRecord.clear();
        // Files come back sorted oldest first by last-modified time; the later reverse puts the
        // newest at the top.
        List<File> files = FileUtils.listFilesInDir(path, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        if (files.size() > 0) {
            for (File audio : files) {
                String name = audio.getName();
                String path = audio.getPath();
                // Duration in milliseconds from MediaUtil, formatted with the video_time_format
                // string pattern.
                String duration = TimeUtils.millis2String(MediaUtil.getDuration(audio.getPath()), getString(R.string.video_time_format));
                File fileMedia = FileUtils.getFileByPath(audio.getPath());
                // A null File falls back to -1 ms, which TimeUtils formats as a time just before
                // the epoch rather than failing.
                String time = TimeUtils.millis2String(fileMedia == null ? -1 : fileMedia.lastModified(), getString(R.string.date_format));
                String size = FileUtils.getSize(audio.getPath());
                // This local shadows the isImg field: it only marks each item, while the field
                // tracks the current selection.
                boolean isImg = ImageUtils.isImage(audio.getPath());
                MusicRecordItem musicRecordItem = new MusicRecordItem();
                musicRecordItem.name = name;
                musicRecordItem.path = path;
                musicRecordItem.duration = duration;
                musicRecordItem.time = time;
                musicRecordItem.size = size;
                musicRecordItem.isImg = isImg;
                listRecord.add(musicRecordItem);
            }
        }

        // The listed order is reversed before display. On an empty result only visibility changes:
        // the list is hidden, ivMusicRecordNoData is shown, and the adapter is not handed the empty list.
        if (listRecord != null && listRecord.size() > 0) {
            Collections.reverse(listRecord);
            recordAdapter.setList(listRecord);
            mDataBinding.recyclerView.setVisibility(View.VISIBLE);
            mDataBinding.ivMusicRecordNoData.setVisibility(View.GONE);
        } else {
            mDataBinding.recyclerView.setVisibility(View.GONE);
            mDataBinding.ivMusicRecordNoData.setVisibility(View.VISIBLE);
        }
    }

    //更多弹窗
    private void moreDialog() {
        // Not cancelable, so the back key and outside taps do not close it; only a dismiss in a
        // button handler does.
        myMoreDialog = new Dialog(mContext, R.style.BottomDialog);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_more, null);
        myMoreDialog.setContentView(inflate);
        myMoreDialog.setCancelable(false);
        Window dialogWindow = myMoreDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is 90 percent of screen width (for example 1080 px becomes 972 px) and sits
        // 40 px above the bottom edge.
        lp.width = (int) (dm.widthPixels * 0.9);
        lp.y = 40;
        dialogWindow.setAttributes(lp);
        TextView dialogShare = inflate.findViewById(R.id.dialogShare);
        // Local row view, unrelated to the EditText field of the same name that reNameDialog
        // assigns.
        TextView dialogReName = inflate.findViewById(R.id.dialogReName);
        TextView dialogDelete = inflate.findViewById(R.id.dialogDelete);
        TextView dialogCancel = inflate.findViewById(R.id.dialogCancel);
        // All four rows route to this activity's onClickCallback, which switches on the view id.
        dialogShare.setOnClickListener(this);
        dialogReName.setOnClickListener(this);
        dialogDelete.setOnClickListener(this);
        dialogCancel.setOnClickListener(this);
    }

    //重命名弹窗
    private void reNameDialog() {
        myReNameDialog = new Dialog(mContext, R.style.BottomDialog);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_rename, null);
        myReNameDialog.setContentView(inflate);
        myReNameDialog.setCancelable(false);
        Window dialogWindow = myReNameDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is centered and 80 percent of screen width, for example 1080 px becomes 864
        // px.
        lp.width = (int) (dm.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
        TextView dialogCancel = inflate.findViewById(R.id.dialogCancelReName);
        TextView dialogDetermine = inflate.findViewById(R.id.dialogDetermine);
        // Kept in a field so the more handler can prefill it and the confirm handler can read it.
        dialogReName = inflate.findViewById(R.id.edtDialogReName);
        dialogCancel.setOnClickListener(this);
        dialogDetermine.setOnClickListener(this);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_music_record;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);

        mDataBinding.ivMusicRecordBack.setOnClickListener(new FinishClickListener(this, 5));
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recordAdapter = new MusicRecordAdapter();
        mDataBinding.recyclerView.setAdapter(recordAdapter);
        // Only the play and more views inside a row are registered for child clicks.
        recordAdapter.addChildClickViewIds(R.id.play, R.id.more);
        recordAdapter.setOnItemClickListener(this);
        recordAdapter.setOnItemChildClickListener(this);
        // Both dialogs are built once here and reused. They must exist before any row click, since
        // that handler writes to dialogReName and shows myMoreDialog.
        moreDialog();
        reNameDialog();
    }

    @Override
    public void initData() {
        getRecordData();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.play:
                // Images open in LookActivity via the ImgPath extra. Anything else goes to
                // PlayActivity, whose title and URL are passed through static fields set just
                // before starting it.
                if (ImageUtils.isImage(recordAdapter.getItem(position).path)) {
                    Intent intent = new Intent(this, LookActivity.class);
                    intent.putExtra("ImgPath", recordAdapter.getItem(position).path);
                    startActivity(intent);
                } else {
                    PlayActivity.videoPlayTitle = recordAdapter.getItem(position).name;
                    PlayActivity.videoPlayUrl = recordAdapter.getItem(position).path;
                    startActivity(PlayActivity.class);
                }
                break;
            case R.id.more:
                // Splits at the last dot. For "rec_01.mp3", dotIndex is 6, unit becomes ".mp3" and
                // the edit box is prefilled with "rec_01".
                int dotIndex = recordAdapter.getItem(position).name.lastIndexOf(".");
                unit = recordAdapter.getItem(position).name.substring(dotIndex);
                isImg = ImageUtils.isImage(recordAdapter.getItem(position).path);
                dialogReName.setText(recordAdapter.getItem(position).name.substring(0, dotIndex));
                // Saved so the dialog actions later apply to this row.
                selPosition = position;
                myMoreDialog.show();
                break;
        }
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.dialogShare:
                // Chooses the copy method from the isImg flag captured when the more dialog
                // opened.
                if (isImg){
                    FileP2pUtil.copyPrivateImgToPublic(mContext,recordAdapter.getItem(selPosition).path);
                }else {
                    FileP2pUtil.copyPrivateVideoToPublic(mContext,recordAdapter.getItem(selPosition).path);
                }
                myMoreDialog.dismiss();
                ToastUtils.showShort(R.string.has_save_location);
                break;
            case R.id.dialogReName:
                myMoreDialog.dismiss();
                myReNameDialog.show();
                break;
            case R.id.dialogDelete:
                // getRecordData afterwards rebuilds the list from disk, so the removed row
                // disappears and the remaining rows are renumbered.
                FileUtils.delete(recordAdapter.getItem(selPosition).path);
                myMoreDialog.dismiss();
                ToastUtils.showShort(R.string.delete_success);
                getRecordData();
                break;
            case R.id.dialogCancel:
                myMoreDialog.dismiss();
                break;
            case R.id.dialogDetermine:
                String content = dialogReName.getText().toString();
                // Empty input and an existing target name both only show a toast; the rename
                // dialog stays open so the user can edit again.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(R.string.rename_hint);
                } else {
                    // Checks the would-be path, e.g. path + "/song" + ".mp3", so a name already in
                    // the folder is rejected before renaming.
                    if (FileUtils.isFileExists(path + "/" + content + unit)) {
                        ToastUtils.showShort(R.string.has_exist);
                    } else {
                        // FileUtils.rename takes the new bare file name, not a path, and keeps the
                        // file in its current folder.
                        FileUtils.rename(recordAdapter.getItem(selPosition).path, content + unit);
                        // The item is updated in place instead of reloading, so its name and path
                        // must match the name given to FileUtils.rename. The new path assumes the file sits
                        // directly under path.
                        recordAdapter.getData().get(selPosition).name = content + unit;
                        recordAdapter.getData().get(selPosition).path = path + "/" + content + unit;
                        // Only this row is redrawn; the list is not re-sorted after a rename.
                        recordAdapter.notifyItemChanged(selPosition);
                        myReNameDialog.dismiss();
                    }
                }
                break;
            case R.id.dialogCancelReName:
                myReNameDialog.dismiss();
                break;
        }
    }
}
