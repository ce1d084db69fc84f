/*
 * Tests HomeActivity's list of works and its tool gallery through the real views under
 * Robolectric. Works are real mp4 files written by ffmpeg into MyWorks in the app's internal files
 * folder, with fixed modification times so their order is known. Each click is followed by idling
 * the main looper, and dialogs, toasts and started activities are read back from Robolectric's
 * shadows. Most tests make the works before start so the list holds them at creation; the first
 * makes them afterwards and uses pause and resume to reload.
 */
package flc.ast.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import app.media.activity.PlayActivity;
import app.media.activity.SelVideoActivity;
import flc.ast.HomeActivity;
import flc.ast.R;
import flc.ast.Start;
import flc.ast.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class EditFragmentTest {
    /**
     * The folder whose mp4 files the tests show appearing as rows.
     */
    private final File works = new File(PathUtils.getInternalAppFilesPath(), "MyWorks");
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    /**
     * installHost must run before the activity is built so media-store queries made during setup
     * find a provider.
     */
    private void start() {
        Start.installHost();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        ShadowLooper.idleMainLooper();
    }

    // Three works made one after the other: a.mp4 (1 s), b.mp4 (2 s), c.mp4 (1 s); the list shows c, b, a.
    private void makeWorks() throws Exception {
        // a lasts 1 s and b 2 s; the times set here and below are a at 1,600,000,000,000 ms, b 60
        // s later and c 120 s later, so the newest-first order is c, b, a however fast the files
        // are written.
        File a = TestMedia.clip(works, "a.mp4", 160, 120, 1);
        TestMedia.clip(works, "b.mp4", 160, 120, 2).setLastModified(1_600_000_060_000L);
        // c is a byte copy of a rather than a new encode, so it also lasts 1 s.
        Files.copy(a.toPath(), new File(works, "c.mp4").toPath());
        a.setLastModified(1_600_000_000_000L);
        new File(works, "c.mp4").setLastModified(1_600_000_120_000L);
    }

    /**
     * The RecyclerView has no child views until measured and laid out; measure(0, 0) passes
     * unspecified specs and the 320 x 1000 layout leaves room for all three rows. getChildAt
     * counts visible children, which match adapter positions only while the list sits at its top.
     */
    private View row(int i) {
        RecyclerView list = home.findViewById(R.id.rvWorks);
        list.measure(0, 0);
        list.layout(0, 0, 320, 1000);
        return list.getChildAt(i);
    }

    private String text(int row, int id) {
        return ((TextView) row(row).findViewById(id)).getText().toString();
    }

    /**
     * Idling after the click lets posted work, such as a reload or a dialog, finish before the
     * test looks.
     */
    private void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Targets the most recently shown dialog, so it must be called while that dialog is still the
     * latest.
     */
    private void dialogClick(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /**
     * Reads the message view of the latest toast, so each check sees only the last toast shown.
     */
    private String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void listsWorksNewestFirstOrShowsTheEmptyView() throws Exception {
        start();
        // With MyWorks still empty the empty-state image shows and the list is gone.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ivNoWorks).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rvWorks).getVisibility());
        makeWorks();
        // Pausing and resuming is what makes the page show the files made after creation.
        controller.pause().resume();
        assertEquals(View.GONE, home.findViewById(R.id.ivNoWorks).getVisibility());
        assertEquals("c.mp4 b.mp4 a.mp4", text(0, R.id.tvItemName) + " " + text(1, R.id.tvItemName) + " " + text(2, R.id.tvItemName));
        // Durations show as minutes and seconds: b's 2 s as "00:02", a's 1 s as "00:01".
        assertEquals("00:02", text(1, R.id.tvItemDuration));
        assertEquals("00:01", text(2, R.id.tvItemDuration));
        // b's set time, 1,600,000,060,000 ms, formatted to the minute in the default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(1_600_000_060_000L), text(1, R.id.tvItemTime));
        // The encoded size varies with the encoder, so only its form, a decimal number followed by
        // KB, is checked.
        assertTrue(text(1, R.id.tvItemSize).matches("[0-9.]+KB"));
    }

    @Test
    public void playOpensPlayActivityWhoseControlsPauseAndResume() throws Exception {
        makeWorks();
        start();
        // Row 1 is b.mp4 in the c, b, a order.
        click(row(1).findViewById(R.id.ivPlay));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records the started intent without launching it, so PlayActivity is built
        // from that intent here.
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        assertEquals("b.mp4", ((TextView) play.findViewById(R.id.tvPlayTitle)).getText().toString());
        VideoView video = play.findViewById(R.id.playVideoView);
        assertEquals(new File(works, "b.mp4").getPath(), shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
        // The controller is read from VideoView's private field by reflection; its pause button is
        // found by the framework's "pause" id.
        MediaController controls = ReflectionHelpers.getField(video, "mMediaController");
        View pause = controls.findViewById(Resources.getSystem().getIdentifier("pause", "id", "android"));
        // The same button toggles: one click pauses, the next resumes.
        click(pause);
        assertFalse(video.isPlaying());
        click(pause);
        assertTrue(video.isPlaying());
    }

    @Test
    public void exportCopiesTheWorkIntoPublicMovies() throws Exception {
        makeWorks();
        start();
        click(row(1).findViewById(R.id.ivMore));
        dialogClick(R.id.tvMoreReCopy);
        // The export is found by asking the media store for the _data path of its display name; a
        // length of 2 s within 0.1 shows it holds b's content.
        File copy = TestMedia.mediaStoreFile(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "b.mp4");
        assertEquals(2.0, TestMedia.duration(copy), 0.1);
        assertEquals(home.getString(R.string.export_success), toast());
    }

    @Test
    public void deleteRemovesTheFileAndReloads() throws Exception {
        makeWorks();
        start();
        // Row 0 is the newest work, c.mp4.
        click(row(0).findViewById(R.id.ivMore));
        dialogClick(R.id.tvMoreDel);
        assertFalse(new File(works, "c.mp4").exists());
        // Two rows remain and b.mp4 moves to the top, showing the list was reloaded.
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rvWorks)).getAdapter().getItemCount());
        assertEquals("b.mp4", text(0, R.id.tvItemName));
    }

    @Test
    public void renameRefusesEmptyAndTakenNamesElseRenames() throws Exception {
        makeWorks();
        start();
        click(row(1).findViewById(R.id.ivMore));
        dialogClick(R.id.tvMoreReName);
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.etDialogName);
        // The field opens with the current name minus its extension.
        assertEquals("b", name.getText().toString());
        name.setText("");
        // An empty name gives the input hint toast.
        dialogClick(R.id.tvDialogConfirm);
        assertEquals(home.getString(R.string.input_name_hint), toast());
        name.setText("a");
        // "a" is taken by a.mp4, so the file_exist toast shows, the dialog stays open and b.mp4 is
        // left alone.
        dialogClick(R.id.tvDialogConfirm);
        assertEquals(home.getString(R.string.file_exist), toast());
        assertTrue(rename.isShowing() && new File(works, "b.mp4").isFile());
        name.setText("d");
        // A free name closes the dialog and renames b.mp4 to d.mp4 with the extension kept; the 2
        // s length shows the content moved with it, and d stays at row 1 because the rename keeps
        // the modification time.
        dialogClick(R.id.tvDialogConfirm);
        assertFalse(rename.isShowing() || new File(works, "b.mp4").exists());
        assertEquals(2.0, TestMedia.duration(new File(works, "d.mp4")), 0.1);
        assertEquals("d.mp4", text(1, R.id.tvItemName));
        click(row(1).findViewById(R.id.ivPlay));
        // Playing the renamed row must use the new path, read from PlayActivity's static
        // videoPlayUrl.
        assertEquals(new File(works, "d.mp4").getPath(), PlayActivity.videoPlayUrl);
    }

    @Test
    public void eachGalleryToolChosenByTapOrScrollOpensSelVideoWithItsFlag() {
        start();
        // flags and titles share one order and are indexed by i % 9: each step moves the selection
        // one position right, steps 1 to 8 expect entries 1 to 8, and step 9 wraps to entry 0,
        // Compress, again.
        String[] flags = {"EditCompress", "EditSplit", "EditRotate", "EditSpeed", "EditUpend", "EditCut", "Edittext", "EditFilter", "EditCut2"};
        String[] titles = {"Compress", "Join", "Rotate", "Speed", "Reverse", "Trim", "Text", "Filter", "Crop"};
        Gallery gallery = home.findViewById(R.id.glVideo);
        for (int i = 1; i <= 9; i++) {
            int pos = gallery.getSelectedItemPosition() + 1;
            // Even steps tap the next item and odd steps drag to it, so both ways of choosing are
            // covered.
            if (i % 2 == 0) {
                // Gallery children are indexed from the first visible position, so adapter
                // position pos sits at child pos minus that.
                gallery.performItemClick(gallery.getChildAt(pos - gallery.getFirstVisiblePosition()), pos, pos);
            } else {
                // A drag one item (88dp + 8dp spacing) to the left, held still before the finger lifts.
                gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 50, 0));
                gallery.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 64, 50, 0));
                // A second move at the same x, 900 ms later, leaves no speed at lift, so the
                // gallery settles on the next item instead of flinging past it.
                gallery.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 64, 50, 0));
                gallery.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, 64, 50, 0));
            }
            // Idling lets the gallery finish settling and update its selection.
            ShadowLooper.idleMainLooper();
            TextView title = gallery.getSelectedView().findViewById(R.id.tvTitle);
            assertEquals(titles[i % 9], title.getText().toString());
            // The chosen item's title is marked selected and drawn in opaque white.
            assertTrue(title.isSelected() && title.getCurrentTextColor() == 0xFFFFFFFF);
            // The add button starts SelVideoActivity, whose Flag extra names the chosen tool.
            home.findViewById(R.id.ivAddChoice).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(SelVideoActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(flags[i % 9], intent.getStringExtra("Flag"));
        }
    }
}
