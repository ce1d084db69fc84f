/*
 * Runs the cut, crop (Cut2), filter and text editors under Robolectric with native graphics
 * against a generated 320x240 clip, and checks the files they produce. Each test opens an editor
 * with the clip path as the "VideoPath" extra and drives its views with touch events and clicks.
 * It then polls with TestMedia.await until the editor starts PreviewVideoActivity, and reads the
 * result from the static PreviewVideoActivity.videoPath. Output is checked with TestMedia.probe
 * and with raw first-frame pixels read from an ffmpeg process.
 */
package app.media.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import flc.ast.R;
import flc.ast.TestMedia;

// Native graphics: the text overlay is drawn into real pixels, as on a device.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoToolsNativeGraphicsTest {
    /**
     * Gives each test a fresh directory, so every test generates and deletes its own clip.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The path every editor receives; the failure test deletes this file after the editors are
     * open.
     */
    private File clip;

    @Before
    public void makeClip() {
        // The tests rely on this clip lasting two seconds: half a seek bar is asserted to be 1000
        // ms.
        clip = TestMedia.clip(tmp.getRoot(), "in.mp4", 320, 240, 2);
    }

    @Test
    public void cutKeepsTheRangeChosenOnTheTrack() {
        CutActivity a = open(CutActivity.class);
        View track = a.mDataBinding.trackView;
        // The left handle moves from 0 to a quarter of the track and the right handle from the end
        // to three quarters. On the 2 s clip that keeps 0.5 s to 1.5 s, a 1.0 s result.
        drag(track, 0, 5, track.getWidth() / 4f, 5);
        drag(track, track.getWidth(), 5, track.getWidth() * 3 / 4f, 5);
        a.mDataBinding.ivTailor.performClick();
        assertEquals(1.0, TestMedia.duration(preview(a)), 0.1);
    }

    @Test
    public void textIsDrawnOverTheVideoInTheChosenColour() {
        TextActivity a = open(TextActivity.class);
        // Reports the 320x240 frame size to the activity before any text is placed.
        prepared(a.mDataBinding.videoView);
        a.mDataBinding.etText.setText("HELLO");
        a.mDataBinding.setText.performClick();
        // The pixel count below expects list item 4's colour to be close to 0x3D,0x94,0xFF.
        click(a.mDataBinding.rvTextColor, 4);
        a.mDataBinding.saveTv.performClick();
        File out = preview(a);
        assertEquals("320,240", TestMedia.probe(out, "stream=width,height"));
        // The same 160x60 region at (80,90) is taken from the source and from the output. Only
        // pixels that became the text colour count, not ones already near it. rgb24 gives 3 bytes
        // per pixel, hence the step of 3.
        byte[] before = rgb(clip, "crop=160:60:80:90"), after = rgb(out, "crop=160:60:80:90");
        int coloured = 0;
        for (int p = 0; p < after.length; p += 3) {
            coloured += near(after, p, 0x3D, 0x94, 0xFF) && !near(before, p, 0x3D, 0x94, 0xFF) ? 1 : 0;
        }
        assertTrue("text pixels: " + coloured, coloured > 150);
    }

    @Test
    public void eachFilterAppliesToTheOriginalAndOkOpensThePreview() {
        FilterActivity a = open(FilterActivity.class);
        VideoView view = a.mDataBinding.videoView;
        // playing waits until the view's path differs from the one before, so each filter must
        // produce a new file.
        click(a.mDataBinding.rvFilter, 5);
        String gray = playing(view, clip.getPath());
        click(a.mDataBinding.rvFilter, 3);
        String negative = playing(view, gray);
        // The "null" filter leaves the frame as it is.
        byte[] src = rgb(clip, "null"), g = rgb(new File(gray), "null"), n = rgb(new File(negative), "null");
        long colour = 0, inverted = 0;
        for (int p = 0; p < src.length; p++) {
            // For p%3 of 0 and 1 this adds |R-G| and |G-B| of the grey result. For one 320x240
            // frame, src.length is 230400, so the check below needs an average per-pixel sum under
            // 3.
            colour += p % 3 == 2 ? 0 : Math.abs((g[p] & 255) - (g[p + 1] & 255));
            // A negative of the source gives n = 255 - src, so each term is near 0. If the
            // negative were taken from the grey copy, the colour channels would miss the source
            // and this sum would grow.
            inverted += Math.abs((n[p] & 255) + (src[p] & 255) - 255);
        }
        assertTrue(colour * 3 / src.length < 3 && inverted / src.length < 20);
        a.mDataBinding.ivOk.performClick();
        // OK must hand the last filtered file, not the source, to the preview.
        assertEquals(negative, preview(a).getPath());
    }

    @Test
    public void cut2OutputIsTheCropFrameInVideoPixels() {
        Cut2Activity a = open(Cut2Activity.class);
        prepared(a.mDataBinding.videoView);
        View crop = a.mDataBinding.cropView;
        // the left-top corner to half the width and a quarter of the height of the video's rect
        drag(crop, 0, 0, crop.getWidth() / 2f, crop.getHeight() / 4f);
        a.mDataBinding.btnSave.performClick();
        File out = preview(a);
        // Moving the corner to (160,60) of the 320x240 frame leaves 320-160 = 160 by 240-60 = 180.
        // The reference crop on the next line uses the same offsets.
        assertEquals("160,180", TestMedia.probe(out, "stream=width,height"));
        byte[] want = rgb(clip, "crop=160:180:160:60"), got = rgb(out, "null");
        long diff = 0;
        for (int p = 0; p < want.length; p++) {
            diff += Math.abs((want[p] & 255) - (got[p] & 255));
        }
        // A mean difference under 8 per byte allows for re-encoding loss.
        assertTrue(diff / want.length < 8);
    }

    @Test
    public void seekBarsSeekInMilliseconds() {
        Cut2Activity cut2 = open(Cut2Activity.class);
        // The same 0.5 tap on each editor's seek bar must land at 1000 ms of the 2 s clip.
        VideoToolsTest.drag(cut2.mDataBinding.seekBar, 0.5f);
        assertEquals(1000, cut2.mDataBinding.videoView.getCurrentPosition());
        CutActivity cut = open(CutActivity.class);
        VideoToolsTest.drag(cut.mDataBinding.seekBar, 0.5f);
        assertEquals(1000, cut.mDataBinding.videoView.getCurrentPosition());
        FilterActivity filter = open(FilterActivity.class);
        VideoToolsTest.drag(filter.mDataBinding.seekBar, 0.5f);
        assertEquals(1000, filter.mDataBinding.videoView.getCurrentPosition());
        TextActivity text = open(TextActivity.class);
        VideoToolsTest.drag(text.mDataBinding.seekBar, 0.5f);
        assertEquals(1000, text.mDataBinding.videoView.getCurrentPosition());
    }

    @Test
    public void cutWithoutRangeAndTextWithoutWordsOnlyHint() {
        CutActivity cut = open(CutActivity.class);
        // No range has been chosen, so the click must only show a hint: the button stays enabled
        // and nothing is started.
        cut.mDataBinding.ivTailor.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(cut.getString(R.string.next_set_time), toast());
        assertTrue(cut.mDataBinding.ivTailor.isEnabled());
        assertNull(shadowOf(cut).getNextStartedActivity());
        TextActivity text = open(TextActivity.class);
        text.mDataBinding.setText.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(text.getString(R.string.please_input_text), toast());
    }

    @Test
    public void failedEditsCloseTheDialogEnableTheButtonAndSaySo() {
        Cut2Activity cut2 = open(Cut2Activity.class);
        CutActivity cut = open(CutActivity.class);
        FilterActivity filter = open(FilterActivity.class);
        TextActivity text = open(TextActivity.class);
        // All four editors already hold the path, so deleting the file makes each of the edits
        // below fail.
        assertTrue(clip.delete());
        cut2.mDataBinding.btnSave.performClick();
        ShadowLooper.idleMainLooper();
        // The progress dialog is up while the crop runs. The check after failed shows that the
        // failure closed it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        failed(cut2, cut2.mDataBinding.btnSave, R.string.cut_fail);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A 40 px drag sets a range, so the click reaches the failing edit instead of the hint.
        drag(cut.mDataBinding.trackView, 0, 5, 40, 5);
        cut.mDataBinding.ivTailor.performClick();
        failed(cut, cut.mDataBinding.ivTailor, R.string.cut_fail);
        click(filter.mDataBinding.rvFilter, 3);
        failed(filter, filter.mDataBinding.rvFilter, R.string.processed_failed);
        text.mDataBinding.saveTv.performClick();
        failed(text, text.mDataBinding.saveTv, R.string.processed_failed);
    }

    private static void failed(Activity a, View button, int message) {
        // Polls up to 20 s for the failure toast. Resetting ShadowToast keeps the next call from
        // matching this toast again.
        TestMedia.await(() -> a.getString(message).equals(toast()), 20000);
        ShadowToast.reset();
        assertTrue(button.isEnabled());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // ToastUtils puts its text into the toast's own view.
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null until a toast exists, so the await in failed can keep polling.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private <T extends Activity> T open(Class<T> cls) {
        T a = Robolectric.buildActivity(cls, new Intent().putExtra("VideoPath", clip.getPath())).setup().get();
        // Runs work that setup posted to the main thread before the test touches the views.
        ShadowLooper.idleMainLooper();
        return a;
    }

    // What a device's player reports once the video is prepared: its frame size.
    private static void prepared(VideoView view) {
        // Calls the listener the activity registered on the VideoView with a player that only
        // answers the frame size.
        shadowOf(view).getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return 320;
            }

            @Override
            public int getVideoHeight() {
                return 240;
            }
        });
    }

    private static String playing(VideoView view, String old) {
        // Returns the new path once the view has switched away from old, waiting up to 30 s.
        TestMedia.await(() -> !old.equals(shadowOf(view).getVideoPath()), 30000);
        return shadowOf(view).getVideoPath();
    }

    private static File preview(Activity a) {
        TestMedia.await(() -> shadowOf(a).peekNextStartedActivity() != null, 30000);
        // Also takes the intent off the queue, so a later check for no started activity is not
        // confused by it.
        assertEquals(PreviewVideoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        return new File(PreviewVideoActivity.videoPath);
    }

    private static void click(RecyclerView list, int position) {
        // Scrolling and idling lay out the item first. Otherwise findViewHolderForAdapterPosition
        // can return null for an item off screen.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void drag(View v, float x0, float y0, float x1, float y1) {
        // One move straight to the end point, with all events at time 0, so the view sees a single
        // jump from start to end.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static boolean near(byte[] rgb, int p, int r, int g, int b) {
        // Matches when the summed channel difference is under 60.
        return Math.abs((rgb[p] & 255) - r) + Math.abs((rgb[p + 1] & 255) - g) + Math.abs((rgb[p + 2] & 255) - b) < 60;
    }

    // The first frame, after the filter vf, as RGB bytes.
    private static byte[] rgb(File video, String vf) {
        try {
            // Writes the first frame after vf as raw rgb24 to stdout: 3 bytes per pixel, row by
            // row.
            Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", video.getPath(), "-frames:v", "1", "-vf", vf,
                    "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
            // Reading stdout to the end before waitFor keeps ffmpeg from blocking on a full pipe.
            byte[] out = p.getInputStream().readAllBytes();
            assertEquals(0, p.waitFor());
            return out;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
