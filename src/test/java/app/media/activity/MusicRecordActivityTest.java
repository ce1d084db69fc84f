/*
 * Drives the music-record list end to end under Robolectric. open() writes a video and a photo
 * into the MyMusicRecord folder under the app's internal files path. It then reaches the list
 * through HomeActivity's Music tab and builds MusicRecordActivity from the intent that tab
 * started. The tests read and tap rows through text and click, which first wait for a bound view
 * holder at that row, and answer dialogs through dialogClick. Both click helpers idle the main
 * looper after the tap, so the posted list refresh, toast or next activity exists before any
 * assertion.
 */
package app.media.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.PathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import flc.ast.HomeActivity;
import flc.ast.R;
import flc.ast.Start;
import flc.ast.TestMedia;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicRecordActivityTest {
    /**
     * PicFilterActivityTest and TranActivityTest also look for their saved output in this folder.
     * open() fills it before the activity is built.
     */
    private final File dir = new File(PathUtils.getInternalAppFilesPath(), "MyMusicRecord");
    private MusicRecordActivity activity;

    /** A movie made a minute ago and a photo made now, then the list opened from the Music tab. */
    private void open() {
        // Backdating the movie by 60000 ms keeps the two modification times apart. The
        // newest-first order is therefore photo.jpg at row 0 and movie.mp4 at row 1.
        TestMedia.clip(dir, "movie.mp4", 160, 120, 1).setLastModified(System.currentTimeMillis() - 60000);
        TestMedia.image(dir, "photo.jpg", "red", 32, 24);
        Start.installHost();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tabMusic).performClick();
        // The tab switch can post work. Idling runs that work before tvMusicRecord is clicked.
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.tvMusicRecord).performClick();
        // MusicRecordActivity is built from the intent the home screen recorded as started, so it
        // gets whatever extras the home screen put there.
        activity = Robolectric.buildActivity(MusicRecordActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listsNewestFirstAndPlaysSharesAndDeletes() {
        open();
        assertEquals("photo.jpg", text(0, R.id.tvItemName));
        assertEquals("movie.mp4", text(1, R.id.tvItemName));
        // Row 0 is the photo, so tapping play starts LookActivity instead of PlayActivity.
        click(0, R.id.play);
        // The photo opens in LookActivity, which shows it.
        ImageView image = Robolectric.buildActivity(LookActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get().mDataBinding.ivImage;
        TestMedia.await(() -> image.getDrawable() instanceof BitmapDrawable, 10000);
        // Pixel (5, 5) lies inside the 32x24 photo. Checking for red above 240 and green plus blue
        // under 10 leaves room for small JPEG colour drift.
        int pixel = ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(5, 5);
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) + Color.blue(pixel) < 10);
        click(1, R.id.play);
        assertEquals(PlayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // videoPlayUrl is a static field, so it holds the path from the last play tap.
        assertEquals(new File(dir, "movie.mp4").getPath(), PlayActivity.videoPlayUrl);

        click(0, R.id.more);
        dialogClick(R.id.dialogShare);
        assertTrue(TestMedia.mediaStoreFile(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "photo.jpg").isFile());
        click(1, R.id.more);
        dialogClick(R.id.dialogShare);
        assertTrue(TestMedia.mediaStoreFile(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "movie.mp4").isFile());
        // Only the latest toast is read here, and it comes from the second share, the video.
        assertEquals(activity.getString(R.string.has_save_location), PicFilterActivityTest.toast());

        click(0, R.id.more);
        // The dialog belongs to row 0, so deleting removes photo.jpg. The movie then moves up to
        // row 0.
        dialogClick(R.id.dialogDelete);
        assertFalse(new File(dir, "photo.jpg").exists());
        assertEquals(activity.getString(R.string.delete_success), PicFilterActivityTest.toast());
        assertEquals(1, activity.mDataBinding.recyclerView.getAdapter().getItemCount());
        assertEquals("movie.mp4", text(0, R.id.tvItemName));
    }

    @Test
    public void renameRefusesAnEmptyOrTakenNameAndKeepsTheExtension() {
        open();
        click(1, R.id.more);
        dialogClick(R.id.dialogReName);
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.edtDialogReName);
        // The rename field offers the name without its extension.
        assertEquals("movie", name.getText().toString());
        name.setText("");
        dialogClick(R.id.dialogDetermine);
        assertEquals(activity.getString(R.string.rename_hint), PicFilterActivityTest.toast());
        // A directory called taken.mp4 is enough to make the target path exist. The rename must
        // refuse it with has_exist.
        new File(dir, "taken.mp4").mkdir();
        name.setText("taken");
        dialogClick(R.id.dialogDetermine);
        assertEquals(activity.getString(R.string.has_exist), PicFilterActivityTest.toast());
        // After a refused name the dialog stays open, so the same field can be edited again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        name.setText("trip");
        dialogClick(R.id.dialogDetermine);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The new name keeps the .mp4 extension. The list row and a later play tap both use the
        // renamed path.
        assertTrue(new File(dir, "trip.mp4").isFile());
        assertEquals("trip.mp4", text(1, R.id.tvItemName));
        click(1, R.id.play);
        assertEquals(new File(dir, "trip.mp4").getPath(), PlayActivity.videoPlayUrl);
    }

    /**
     * RecyclerView binds rows lazily, and findViewHolderForAdapterPosition returns null until a
     * row is laid out. So the helper waits for the holder before it taps.
     */
    private void click(int row, int id) {
        TestMedia.await(() -> activity.mDataBinding.recyclerView.findViewHolderForAdapterPosition(row) != null, 5000);
        activity.mDataBinding.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * This uses the same wait as click, then reads the TextView with the given id in that row.
     */
    private String text(int row, int id) {
        TestMedia.await(() -> activity.mDataBinding.recyclerView.findViewHolderForAdapterPosition(row) != null, 5000);
        return ((TextView) activity.mDataBinding.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Static because it only touches the latest dialog, not this test's activity.
     */
    private static void dialogClick(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
