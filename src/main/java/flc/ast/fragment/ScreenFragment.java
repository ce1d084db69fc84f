/*
 * Screen-recording settings page. initData seeds four option lists and pushes their defaults to
 * SettingManager. initView wires the clicks and registers a state listener on the shared
 * ScreenRecorder. Each setting row opens ScreenParActivity through gotoParSel with its own request
 * code, and onActivityResult maps the returned option text back to a ResolutionMode, file
 * extension, frame rate or landscape flag, storing it in both a field and SettingManager. The
 * record button asks ScreenShotEntry to start or stop ScreenRecordService depending on the
 * recorder state, while outside helpers use the static accessors and setScreen, whose isScreen
 * flag blocks setting changes and the tip dialog.
 */
package flc.ast.fragment;

import app.background.BackgroundTask;

import bean.OptionItem;

import callback.RotateCallback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.stark.screenshot.RecCommand;
import com.stark.screenshot.RecordStateListener;
import com.stark.screenshot.ResolutionMode;
import com.stark.screenshot.ScreenRecordService;
import com.stark.screenshot.ScreenRecorder;
import com.stark.screenshot.ScreenShotEntry;
import com.stark.screenshot.SettingManager;

import flc.ast.HomeActivity;
import app.media.activity.ScreenParActivity;
import app.media.activity.ScreenRecordActivity;
import flc.ast.R;
import flc.ast.databinding.FragmentScreenBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FastClickUtil;

public class ScreenFragment extends BaseNoModelFragment<FragmentScreenBinding> {
    /**
     * Recorder obtained from getInstance; the listener added to it in initView is removed again in
     * onDestroy, so those two calls must stay paired.
     */
    private ScreenRecorder mScreenRecorder = ScreenRecorder.getInstance();
    private Dialog myTipDialog;
    private Handler mHandler = new Handler();
    /**
     * Both the task and the listener receive this fragment; the task is handed out only through
     * getTaskUpdateTime, alongside mHandler from getHandler.
     */
    private Runnable mTaskUpdateTime = new BackgroundTask(this, 7);
    private RecordStateListener mStateListener = new RotateCallback(this);
    /**
     * Current format extension with its leading dot, for example ".mp4", readable from outside
     * through getParGs.
     */
    private String ParGs;
    private int ParZl;
    /**
     * Changed only through setScreen; while true, gotoParSel refuses to open and the tipView click
     * does nothing.
     */
    private boolean isScreen = false;
    private boolean ParFx;
    /**
     * Option lists shown by ScreenParActivity; onActivityResult compares the returned text against
     * them by index, so the order of entries decides which value each one maps to.
     */
    private List<OptionItem> listFbl;
    private List<OptionItem> listFormat;
    private List<OptionItem> listFrame;
    private List<OptionItem> listOri;
    private ResolutionMode ParFbl;

    // Static accessors for helper classes outside this fragment.
    public static String getParGs(ScreenFragment fragment) {
        return fragment.ParGs;
    }

    public static Handler getHandler(ScreenFragment fragment) {
        return fragment.mHandler;
    }

    public static ScreenRecorder getScreenRecorder(ScreenFragment fragment) {
        return fragment.mScreenRecorder;
    }

    public static Runnable getTaskUpdateTime(ScreenFragment fragment) {
        return fragment.mTaskUpdateTime;
    }

    public static void setScreen(ScreenFragment fragment, boolean isScreen) {
        fragment.isScreen = isScreen;
    }

    /**
     * Passes the title and option list as extras and waits for a result under requestCode; while
     * isScreen is true it only shows a toast and opens nothing. The list goes as Serializable,
     * which the ArrayList built in initData is.
     */
    private void gotoParSel(String title, List<OptionItem> list, int requestCode) {
        if (isScreen) {
            ToastUtils.showShort(R.string.recording_no_change);
            return;
        }
        Intent intent = new Intent(this.mContext, ScreenParActivity.class);
        intent.putExtra("Title", title);
        intent.putExtra("ParList", (Serializable) list);
        startActivityForResult(intent, requestCode);
    }

    private void startScreenPlay() {
        // Taps inside FastClickUtil's short window are dropped, so a quick double tap sends one
        // command, not two.
        if (FastClickUtil.isFastClick()) {
            return;
        }

        // Only recorder state 1 starts a recording; any other state sends STOP_REC to the same
        // service.
        if (mScreenRecorder.state == 1) {
            ScreenShotEntry.screenRecStartRecord(ScreenRecordService.class);
        } else {
            ScreenShotEntry.screenRecExcCmd(ScreenRecordService.class, RecCommand.STOP_REC);
        }
    }

    private void tipDialog() {
        // Built once from initView and reused on every tipView click; the close button is wired to
        // this fragment, so dismissal runs through onClickCallback.
        this.myTipDialog = new Dialog(this.mContext, R.style.DialogTheme);
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.dialog_screen_tip, null);
        this.myTipDialog.setContentView(view);
        Window window = this.myTipDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog is centred and takes 80% of the screen width. For example, 1080
        // px gives 864 px.
        attributes.width = (int) (displayMetrics.widthPixels * 0.8d);
        window.setAttributes(attributes);
        view.findViewById(R.id.ivTipClose).setOnClickListener(this);
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_screen;
    }

    @Override
    public void initData() {
        // Each list flags only its first item as true, matching the default values set below.
        this.listFbl = new ArrayList();
        this.listFbl.add(new OptionItem("480P", true));
        this.listFbl.add(new OptionItem("720P", false));
        this.listFbl.add(new OptionItem("1080P", false));
        this.listFbl.add(new OptionItem("2K", false));
        this.listFormat = new ArrayList();
        this.listFormat.add(new OptionItem("mp4", true));
        this.listFormat.add(new OptionItem("avi", false));
        this.listFormat.add(new OptionItem("mkv", false));
        this.listFormat.add(new OptionItem("3gp", false));
        this.listFormat.add(new OptionItem("mov", false));
        this.listFrame = new ArrayList();
        this.listFrame.add(new OptionItem("20fps", true));
        this.listFrame.add(new OptionItem("30fps", false));
        this.listFrame.add(new OptionItem("40fps", false));
        this.listFrame.add(new OptionItem("50fps", false));
        this.listOri = new ArrayList();
        this.listOri.add(new OptionItem("竖屏", true));
        this.listOri.add(new OptionItem("横屏", false));
        this.ParFbl = ResolutionMode.RES_480P;
        this.ParGs = ".mp4";
        this.ParZl = 20;
        this.ParFx = false;
        // The defaults are pushed to SettingManager now, so a recording started before any
        // selection uses 480P, 20 fps, portrait and mp4.
        SettingManager.setResolutionMode(this.ParFbl);
        SettingManager.setFrameRate(this.ParZl);
        SettingManager.setIsLandscape(this.ParFx);
        SettingManager.setFormat(this.ParGs);
        // Labels show each list's first entry, the one the defaults above correspond to.
        this.mDataBinding.resolutionText.setText(this.listFbl.get(0).text);
        this.mDataBinding.formatText.setText(this.listFormat.get(0).text);
        this.mDataBinding.frameRateText.setText(this.listFrame.get(0).text);
        this.mDataBinding.orientationText.setText(this.listOri.get(0).text);
    }

    @Override
    public void initView() {
        ScreenShotEntry.sNotifyEnterActivityClass = HomeActivity.class;
        EventStatProxy.getInstance().statEvent1(this.mActivity, this.mDataBinding.eventContainer);
        this.mScreenRecorder.addListener(this.mStateListener);
        this.mDataBinding.recordView.setOnClickListener(this);
        this.mDataBinding.resolutionView.setOnClickListener(this);
        this.mDataBinding.formatView.setOnClickListener(this);
        this.mDataBinding.frameRateView.setOnClickListener(this);
        this.mDataBinding.orientationView.setOnClickListener(this);
        this.mDataBinding.tipView.setOnClickListener(this);
        this.mDataBinding.getRoot().findViewById(R.id.tvScreenRecord).setOnClickListener(this);
        tipDialog();
    }

    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed selection leaves every setting unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The chosen option's text, compared with the list that this request code's row passed to
        // gotoParSel.
        String resultPar = intent.getStringExtra("ResultPar");
        // Example: picking "720P" returns code 1002, matches listFbl index 1 and sets RES_720P.
        // Text matching no entry keeps the previous value, yet that value is still re-sent to
        // SettingManager and the label shows the unmatched text.
        if (requestCode == 1002) {
            if (this.listFbl.get(0).text.equals(resultPar)) {
                this.ParFbl = ResolutionMode.RES_480P;
            } else if (this.listFbl.get(1).text.equals(resultPar)) {
                this.ParFbl = ResolutionMode.RES_720P;
            } else if (this.listFbl.get(2).text.equals(resultPar)) {
                this.ParFbl = ResolutionMode.RES_1080P;
            } else if (this.listFbl.get(3).text.equals(resultPar)) {
                this.ParFbl = ResolutionMode.RES_2K;
            }
            SettingManager.setResolutionMode(this.ParFbl);
            this.mDataBinding.resolutionText.setText(resultPar);
        } else if (requestCode == 1003) {
            if (this.listFormat.get(0).text.equals(resultPar)) {
                this.ParGs = ".mp4";
            } else if (this.listFormat.get(1).text.equals(resultPar)) {
                this.ParGs = ".avi";
            } else if (this.listFormat.get(2).text.equals(resultPar)) {
                this.ParGs = ".mkv";
            } else if (this.listFormat.get(3).text.equals(resultPar)) {
                this.ParGs = ".3gp";
            } else if (this.listFormat.get(4).text.equals(resultPar)) {
                this.ParGs = ".mov";
            }
            SettingManager.setFormat(this.ParGs);
            this.mDataBinding.formatText.setText(resultPar);
        } else if (requestCode == 1004) {
            if (this.listFrame.get(0).text.equals(resultPar)) {
                this.ParZl = 20;
            } else if (this.listFrame.get(1).text.equals(resultPar)) {
                this.ParZl = 30;
            } else if (this.listFrame.get(2).text.equals(resultPar)) {
                this.ParZl = 40;
            } else if (this.listFrame.get(3).text.equals(resultPar)) {
                this.ParZl = 50;
            }
            SettingManager.setFrameRate(this.ParZl);
            this.mDataBinding.frameRateText.setText(resultPar);
        } else if (requestCode == 1005) {
            if (this.listOri.get(0).text.equals(resultPar)) {
                this.ParFx = false;
            } else if (this.listOri.get(1).text.equals(resultPar)) {
                this.ParFx = true;
            }
            SettingManager.setIsLandscape(this.ParFx);
            this.mDataBinding.orientationText.setText(resultPar);
        }
    }

    @Override
    public void onClickCallback(View view) {
        // Every click listener set in initView and tipDialog lands here, and each case returns
        // right after its action.
        switch (view.getId()) {
            case R.id.ivTipClose: // close button of the tip dialog
                this.myTipDialog.dismiss();
                return;
            case R.id.tipView:
                // While recording the tip dialog is not shown, but ivTipClose can still dismiss
                // one that is already open.
                if (this.isScreen) {
                    return;
                }
                this.myTipDialog.show();
                return;
            case R.id.resolutionView:
                // Request codes 1002 to 1005 pair each row with its branch in onActivityResult, so
                // a code changed here must change there too.
                gotoParSel(getString(R.string.screen_par_fbl), this.listFbl, 1002);
                return;
            case R.id.formatView:
                gotoParSel(getString(R.string.screen_par_gs), this.listFormat, 1003);
                return;
            case R.id.orientationView:
                gotoParSel(getString(R.string.screen_par_fx), this.listOri, 1005);
                return;
            case R.id.recordView:
                startScreenPlay();
                return;
            case R.id.frameRateView:
                gotoParSel(getString(R.string.screen_par_zl), this.listFrame, 1004);
                return;
            case R.id.tvScreenRecord:
                startActivity(ScreenRecordActivity.class);
                return;
            default:
                return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the listener from the shared recorder so it no longer calls back into this
        // destroyed fragment.
        this.mScreenRecorder.removeListener(this.mStateListener);
    }
}
