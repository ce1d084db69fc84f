/*
 * Tests the screen-recording tab of HomeActivity under Robolectric. Before each test the
 * ScreenRecorder singleton is reset by reflection, a fresh HomeActivity is built, the tab is
 * opened and the page's binding is taken from the fragment tagged "page3". Settings change by
 * running ScreenParActivity from the intent the page starts and handing its result back in choose;
 * recording runs by building ScreenRecordService from the intent the app starts, since Robolectric
 * starts neither itself. Chosen values are read back from SettingManager's static fields.
 */
package flc.ast.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.stark.screenshot.ResolutionMode;
import com.stark.screenshot.ScreenRecordService;
import com.stark.screenshot.ScreenRecorder;
import com.stark.screenshot.SettingManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.media.activity.ScreenParActivity;
import app.media.activity.ScreenRecordActivity;
import flc.ast.HomeActivity;
import flc.ast.R;
import flc.ast.Start;
import flc.ast.TestMedia;
import flc.ast.databinding.FragmentScreenBinding;

@RunWith(RobolectricTestRunner.class)
public class ScreenFragmentTest {
    private ActivityController<HomeActivity> home;
    private FragmentScreenBinding screen;

    @Before
    public void openScreenTab() throws Exception {
        // The recorder is process-wide: drop what earlier tests' pages left registered on it.
        ((List<?>) field(ScreenRecorder.class, "listeners").get(ScreenRecorder.getInstance())).clear();
        // The state is also reset to idle, so a test that ended mid-recording does not leave later
        // ones in recording mode.
        ScreenRecorder.getInstance().state = ScreenRecorder.STATE_IDLE;
        Start.installHost();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Idling lets the tab's fragment transaction commit, so findFragmentByTag finds the page.
        home.get().findViewById(R.id.tabScreen).performClick();
        ShadowLooper.idleMainLooper();
        screen = ((ScreenFragment) home.get().getSupportFragmentManager().findFragmentByTag("page3")).mDataBinding;
    }

    @After
    public void close() {
        home.pause().stop().destroy();
    }

    @Test
    public void settingChosenWithOkChangesLabelAndRecorderBackLeavesIt() throws Exception {
        // Row 2 of the resolution list, confirmed with OK, gives 1080P; the list has four rows
        // under the resolution title.
        ScreenParActivity par = choose(screen.resolutionView, 2, true);
        assertEquals(4, ((RecyclerView) par.findViewById(R.id.rvScreenParList)).getAdapter().getItemCount());
        assertEquals(par.getString(R.string.screen_par_fbl), ((TextView) par.findViewById(R.id.tvScreenParTitle)).getText());
        assertEquals("1080P", screen.resolutionText.getText().toString());
        assertEquals(ResolutionMode.RES_1080P, setting("resolutionMode"));
        // Row 3 of the frame-rate list, left with back, still takes effect: label and setting both
        // read 20fps afterwards.
        choose(screen.frameRateView, 3, false);
        assertEquals("20fps", screen.frameRateText.getText().toString());
        assertEquals(20, setting("frameRate"));
    }

    @Test
    public void recordsClipWithChosenFormatAndResolution() throws Exception {
        // Format row 2 and orientation row 1 lead to the clip checked below: an .mkv file of 854 x
        // 480.
        choose(screen.formatView, 2, true);
        choose(screen.orientationView, 1, true);
        screen.recordView.performClick();
        // The click only asks for the service; runService builds and starts it from that request.
        runService();
        // Advancing the looper clock 2.1 s moves the on-screen timer to two whole seconds.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertEquals("00:00:02", screen.tvTime.getText().toString());
        // While recording no setting opens and the tip stays shut.
        screen.resolutionView.performClick();
        ShadowLooper.idleMainLooper();
        // While recording, the setting starts no activity and only shows the recording_no_change
        // toast.
        assertNull(shadowOf(home.get()).getNextStartedActivityForResult());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(home.get().getString(R.string.recording_no_change), toast.getText().toString());
        screen.tipView.performClick();
        // The latest dialog is null, so tapping the tip showed none.
        assertNull(ShadowDialog.getLatestDialog());
        screen.recordView.performClick();
        // The second click asks the service to stop, run the same way.
        runService();
        File dir = new File(PathUtils.getInternalAppFilesPath(), "MyScreenRecord");
        // Waits up to 30 s of real time, idling the looper, until the recorder reports idle; by
        // then the timer reads zero and the file is written.
        TestMedia.await(() -> ScreenRecorder.getInstance().state == ScreenRecorder.STATE_IDLE, 30000);
        assertEquals("00:00:00", screen.tvTime.getText().toString());
        File clip = dir.listFiles()[0];
        assertTrue(dir.list().length == 1 && clip.getName().endsWith(".mkv"));
        // Width and height of the first video stream, joined by a comma.
        assertEquals("854,480", TestMedia.probe(clip, "stream=width,height"));
        // About the 2.1 s the looper clock moved while recording, within 0.2.
        assertEquals(2.1, TestMedia.duration(clip), 0.2);
        screen.resolutionView.performClick();
        // Once idle, the setting opens an activity again.
        assertNotNull(shadowOf(home.get()).getNextStartedActivityForResult());
    }

    @Test
    public void tipDialogOpensAndCloses() {
        screen.tipView.performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.ivTipClose).performClick();
        assertFalse(tip.isShowing());
    }

    @Test
    public void myRecordingsOpensTheRecordingsList() {
        home.get().findViewById(R.id.tvScreenRecord).performClick();
        assertEquals(ScreenRecordActivity.class.getName(),
                shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    // Taps a setting, taps row `position` in ScreenParActivity and leaves it with OK or back.
    private ScreenParActivity choose(View setting, int position, boolean ok) {
        // The tap must start an activity for result; its intent is taken and ScreenParActivity
        // built from it by hand.
        setting.performClick();
        Intent request = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        ScreenParActivity par = Robolectric.buildActivity(ScreenParActivity.class, request).setup().get();
        ((RecyclerView) par.findViewById(R.id.rvScreenParList)).getChildAt(position).performClick();
        // The row just tapped is picked by child index, so all rows must be laid out; OK or back
        // then closes the screen.
        par.findViewById(ok ? R.id.ivScreenParOk : R.id.ivScreenParBack).performClick();
        ShadowActivity shadow = shadowOf(par);
        assertTrue(par.isFinishing());
        // Robolectric does not deliver a finished activity's result to its caller, so it is handed
        // to HomeActivity with the original request.
        shadowOf(home.get()).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        return par;
    }

    private static void runService() {
        Intent command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // create, then one startCommand with flags 0 and start id 1, as a fresh start of the
        // service.
        Robolectric.buildService(ScreenRecordService.class, command).create().startCommand(0, 1);
    }

    private static Object setting(String name) throws Exception {
        // Static fields take a null receiver.
        return field(SettingManager.class, name).get(null);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        // setAccessible lets private fields of the recorder and the settings be read and written.
        field.setAccessible(true);
        return field;
    }
}
