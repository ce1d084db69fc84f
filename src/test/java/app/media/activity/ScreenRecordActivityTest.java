/*
 * Tests ScreenRecordActivity's list of clips in MyScreenRecord. Before each test, open() writes a
 * 1 s clip dated three days back and a 2 s clip dated now, installs the host and builds the
 * screen. Every test therefore starts with new.mp4 at row 0 and old.mp4 at row 1. row and item
 * idle the looper and then index the list's children directly. click taps a view of the latest
 * dialog after asserting it is showing, and toast reads the latest toast's message.
 */
package app.media.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import flc.ast.R;
import flc.ast.Start;
import flc.ast.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class ScreenRecordActivityTest {
    private File dir;
    private ScreenRecordActivity activity;
    private long oldTime;

    @Before
    public void open() {
        Start.installHost();
        dir = new File(PathUtils.getInternalAppFilesPath(), "MyScreenRecord");
        // 3 * 86400000L is three days in milliseconds. It gives old.mp4 a date column different
        // from today's.
        oldTime = System.currentTimeMillis() - 3 * 86400000L;
        TestMedia.clip(dir, "old.mp4", 160, 120, 1).setLastModified(oldTime);
        TestMedia.clip(dir, "new.mp4", 160, 120, 2);
        activity = Robolectric.buildActivity(ScreenRecordActivity.class).setup().get();
    }

    @Test
    public void listsNewestFirstWithDurationAndDateAndPlays() {
        // The 2 s and 1 s clips show their durations as 00:02 and 00:01, in newest-first order.
        assertEquals("new.mp4 00:02", row(0, R.id.tvItemName) + " " + row(0, R.id.tvItemDuration));
        assertEquals("old.mp4 00:01", row(1, R.id.tvItemName) + " " + row(1, R.id.tvItemDuration));
        // The date column uses the yyyy-MM-dd pattern, so the expected text is built with the same
        // TimeUtils call.
        assertEquals(TimeUtils.millis2String(oldTime, "yyyy-MM-dd"), row(1, R.id.tvItemTime));
        item(0, R.id.ivScreenRecordItemStart);
        assertEquals(PlayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(new File(dir, "new.mp4").getPath(), PlayActivity.videoPlayUrl);
    }

    @Test
    public void savesToPublicStorageAndDeletes() {
        item(1, R.id.ivScreenRecordItemMore);
        click(R.id.tvMoreSave2PublicDir);
        // The public copy is looked up in the MediaStore video collection. Its 1 s length shows it
        // is old.mp4's content.
        File saved = TestMedia.mediaStoreFile(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "old.mp4");
        assertEquals(1.0, TestMedia.duration(saved), 0.1);
        assertEquals(activity.getString(R.string.save_success_tips), toast());
        item(1, R.id.ivScreenRecordItemMore);
        click(R.id.tvMoreDel);
        // Only new.mp4 is left in the folder, so delete removed the file itself and not just the
        // row.
        assertEquals(Arrays.asList("new.mp4"), Arrays.asList(dir.list()));
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.delete_success_tips), toast());
    }

    @Test
    public void deletesAllOnlyAfterConfirm() {
        activity.findViewById(R.id.ivScreenRecordDelAll).performClick();
        // Cancelling the confirm dialog leaves both files in place.
        click(R.id.tvClearCancel);
        assertEquals(2, dir.list().length);
        activity.findViewById(R.id.ivScreenRecordDelAll).performClick();
        click(R.id.tvClearSure);
        assertEquals(0, dir.list().length);
        // An emptied list hides the RecyclerView and shows the no-data text.
        assertEquals(View.GONE, list().getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvScreenRecordNoData).getVisibility());
    }

    @Test
    public void renameRefusesEmptyOrTakenName() {
        item(0, R.id.ivScreenRecordItemMore);
        click(R.id.tvMoreRename);
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.etReNameInput);
        // The rename field offers the name without .mp4.
        assertEquals("new", input.getText().toString());
        input.setText("");
        click(R.id.tvReNameSure);
        assertEquals(activity.getString(R.string.input_cannot_empty), toast());
        // "old" collides with the existing old.mp4.
        input.setText("old");
        click(R.id.tvReNameSure);
        assertEquals(activity.getString(R.string.title_exist), toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        input.setText("mine");
        click(R.id.tvReNameSure);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The renamed file is still the 2 s clip; the 0.2 s tolerance covers container rounding.
        assertEquals(1.9, TestMedia.duration(new File(dir, "mine.mp4")), 0.2);
        assertEquals("mine.mp4", row(0, R.id.tvItemName));
        item(0, R.id.ivScreenRecordItemStart);
        assertEquals(new File(dir, "mine.mp4").getPath(), PlayActivity.videoPlayUrl);
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rvScreenRecordList);
    }

    /**
     * getChildAt indexes laid-out children. That matches the adapter position here only because
     * both rows fit on screen and the list is not scrolled.
     */
    private String row(int position, int id) {
        ShadowLooper.idleMainLooper();
        return ((TextView) list().getChildAt(position).findViewById(id)).getText().toString();
    }

    private void item(int position, int id) {
        ShadowLooper.idleMainLooper();
        list().getChildAt(position).findViewById(id).performClick();
    }

    // A click on a view of the dialog shown last.
    private static void click(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once if the previous tap opened no dialog, instead of clicking a view of a
        // stale dialog.
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String toast() {
        // Unlike PicFilterActivityTest.toast, this has no null check, so calling it before any
        // toast throws.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
