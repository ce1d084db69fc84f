/*
 * Exercises the compress, rotate, speed and upend editors on a 330x250 clip in target/tools. It
 * also holds static helpers (open, prepared, drag, result, toast) that
 * VideoToolsNativeGraphicsTest reuses. Player is handed to each VideoView's prepared listener: it
 * reports a fixed frame size and keeps the playback params the activity sets, so a test can read
 * the speed back. result waits for an intent to PreviewVideoActivity and returns its static
 * videoPath. frame and diff turn frames into 16x16 grey bytes to tell where in a clip a frame
 * comes from.
 */
package app.media.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import flc.ast.TestMedia;
import flc.ast.databinding.ActivityCompressBinding;
import flc.ast.databinding.ActivityRotateBinding;
import flc.ast.databinding.ActivitySpeedBinding;
import flc.ast.databinding.ActivityUpendBinding;

@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {
    static final File DIR = new File("target/tools");
    /**
     * JUnit makes a new instance per test, so a.mp4 is regenerated for every test in the shared
     * directory.
     */
    final File clip = TestMedia.clip(DIR, "a.mp4", 330, 250, 2);

    /** The device's player as the VideoView reports it prepared or done: the clip's frame size and speed. */
    static class Player extends MediaPlayer {
        /**
         * Replaced by setPlaybackParams, so getPlaybackParams returns what the activity last set.
         */
        PlaybackParams params = new PlaybackParams();

        @Override public int getVideoWidth() { return 330; }
        @Override public int getVideoHeight() { return 250; }
        @Override public PlaybackParams getPlaybackParams() { return params; }
        @Override public void setPlaybackParams(PlaybackParams p) { params = p; }
        @Override public void seekTo(int ms) { }
    }

    static Player prepared(VideoView view) {
        Player player = new Player();
        // Returns the player so a test can read the params the activity applied during the
        // callback.
        shadowOf(view).getOnPreparedListener().onPrepared(player);
        return player;
    }

    static <T extends Activity> T open(Class<T> editor, File video) {
        return Robolectric.buildActivity(editor, new Intent().putExtra("VideoPath", video.getPath())).setup().get();
    }

    /** A finger put down and lifted at a fraction of the bar's width. */
    static void drag(SeekBar bar, float at) {
        // Places x inside the track between the paddings. For example, a width of 200 with padding
        // 10 on each side puts at = 0.5 at 10 + 0.5 * 180 = 100.
        float x = bar.getPaddingLeft() + at * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long t = SystemClock.uptimeMillis();
        // Down and up at the same x, 10 ms apart: a tap, with no move in between.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 1, 0));
    }

    /** The file the editor hands to the preview. */
    static File result(Activity editor) {
        TestMedia.await(() -> {
            // Each poll takes one started intent off the queue, so intents for other activities
            // are skipped.
            Intent next = shadowOf(editor).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(PreviewVideoActivity.class.getName());
        }, 30000);
        return new File(PreviewVideoActivity.videoPath);
    }

    static String toast() {
        // Assumes a toast has been shown; with none this throws instead of returning null.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The frame at t seconds as 16x16 grey pixels, and the distance between two such frames. */
    static byte[] frame(File video, double t) throws Exception {
        // With -ss before -i, ffmpeg seeks in the input. Scaling to 16x16 grey gives 256 bytes,
        // one per pixel.
        return new ProcessBuilder("ffmpeg", "-v", "error", "-ss", "" + t, "-i", video.getPath(), "-frames:v", "1",
                "-vf", "scale=16:16", "-pix_fmt", "gray", "-f", "rawvideo", "-").start().getInputStream().readAllBytes();
    }

    static long diff(byte[] a, byte[] b) {
        long d = 0;
        for (int i = 0; i < a.length; i++) {
            d += Math.abs((a[i] & 255) - (b[i] & 255));
        }
        return d;
    }

    @Test
    public void compressScalesToEvenSizesAtTheChosenBitrateAndEstimatesTheSize() {
        CompressActivity a = open(CompressActivity.class, clip);
        ActivityCompressBinding b = a.mDataBinding;
        // The original size is filled in after setup, so the test waits for it before dragging.
        TestMedia.await(() -> b.tvOriginalSize.getText().length() > 0, 10000);
        prepared(b.videoView);
        drag(b.sbResolution, 0.5f);
        drag(b.sbBitrate, 0.5f);
        drag(b.seekBar, 0.5f);
        assertEquals(1000, b.videoView.getCurrentPosition());
        // 55 % of 330x250 is 181.5x137.5: shown and made as 182x138
        assertEquals("55%", b.tvResolutionPercent.getText().toString());
        assertEquals("Resolution: 182×138", b.tvCompressResolution.getText().toString());
        // The estimate scales the file length by the resolution fraction squared. For example, 100
        // KB at 55 % shows 30.25KB.
        assertEquals(String.format("Size: %.2fKB", clip.length() * 0.55f * 0.55f / 1024), b.tvCompressSize.getText().toString());
        b.btnSave.performClick();
        File out = result(a);
        String[] probe = TestMedia.probe(out, "stream=width,height,bit_rate").split(",");
        assertEquals("182,138", probe[0] + "," + probe[1]);
        // The chosen rate is 55 % of the source stream's bit rate. The output must stay below 1.2
        // times that.
        int chosen = (int) (Integer.parseInt(TestMedia.probe(clip, "stream=bit_rate")) * 0.55f);
        assertTrue(probe[2] + " > " + chosen, Integer.parseInt(probe[2]) < chosen * 1.2);
        assertEquals(2.0, TestMedia.duration(out), 0.1);
    }

    @Test
    public void rotateStartsEachTurnFromTheSource() {
        RotateActivity a = open(RotateActivity.class, clip);
        ActivityRotateBinding b = a.mDataBinding;
        b.rotate90Button.performClick();
        TestMedia.await(() -> !RotateActivity.getVideoPath(a).equals(clip.getPath()), 30000);
        // The 90° turn is a new file with the sides swapped, and the view is switched to play it.
        assertEquals("250,330", TestMedia.probe(new File(RotateActivity.getVideoPath(a)), "stream=width,height"));
        assertEquals(RotateActivity.getVideoPath(a), shadowOf(b.videoView).getVideoPath());
        String turned = RotateActivity.getVideoPath(a);
        b.rotate180Button.performClick();
        TestMedia.await(() -> !RotateActivity.getVideoPath(a).equals(turned), 30000);
        // 330,250 proves the 180° turn started from the source. Turning the 90° copy would have
        // left it 250x330.
        assertEquals("330,250", TestMedia.probe(new File(RotateActivity.getVideoPath(a)), "stream=width,height"));
        b.original.performClick();
        // Going back to the original only switches paths without encoding, so 5 s is enough.
        TestMedia.await(() -> RotateActivity.getVideoPath(a).equals(clip.getPath()) && shadowOf(b.videoView).getVideoPath().equals(clip.getPath()), 5000);
        b.rotate270Button.performClick();
        TestMedia.await(() -> !RotateActivity.getVideoPath(a).equals(clip.getPath()), 30000);
        b.rotateSaveButton.performClick();
        assertEquals("250,330", TestMedia.probe(result(a), "stream=width,height"));
        assertTrue(b.rotateSaveButton.isEnabled());
    }

    @Test
    public void speedPlaysAndSavesAtTheChosenSpeed() {
        SpeedActivity a = open(SpeedActivity.class, clip);
        ActivitySpeedBinding b = a.mDataBinding;
        b.rvSpeedList.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Item 4 is expected to be 2x. The activity sets that speed on the player it receives once
        // the view is prepared.
        assertEquals(2.0f, prepared(b.videoViewSpeed).getPlaybackParams().getSpeed(), 0);
        drag(b.sbSpeed, 0.5f);
        assertEquals(1000, b.videoViewSpeed.getCurrentPosition());
        b.tvSpeedSave.performClick();
        // The 2 s clip saved at 2x lasts 1.0 s.
        assertEquals(1.0, TestMedia.duration(result(a)), 0.1);
    }

    @Test
    public void upendPlaysTheReversedCopyAndGoesBackToTheOriginal() throws Exception {
        UpendActivity a = open(UpendActivity.class, clip);
        ActivityUpendBinding b = a.mDataBinding;
        b.ivUpend.performClick();
        // The button is disabled while reversing and re-enabled once the reversed copy is playing.
        assertFalse(b.ivUpend.isEnabled());
        TestMedia.await(() -> b.ivUpend.isEnabled(), 30000);
        File reversed = new File(shadowOf(b.videoView).getVideoPath());
        assertTrue(b.videoView.isPlaying());
        byte[] first = frame(reversed, 0);
        // A reversed copy starts where the source ends, so its first frame is closer to the source
        // at 1.96 s than at 0 s.
        assertTrue(diff(first, frame(clip, 1.96)) < diff(first, frame(clip, 0)));
        drag(b.seekBar, 0.5f);
        assertEquals(1000, b.videoView.getCurrentPosition());
        b.ivSave.performClick();
        File copy = result(a);
        assertTrue(copy.getName(), copy.getName().endsWith(".mp4"));
        assertEquals(2.0, TestMedia.duration(copy), 0.1);
        b.ivOriginal.performClick();
        // Switches the player back to the source without touching the saved copy.
        assertEquals(clip.getPath(), shadowOf(b.videoView).getVideoPath());
    }

    @Test
    public void aFailedEditClosesItsDialogEnablesItsButtonAndSaysSo() throws Exception {
        File broken = new File(DIR, "broken.mp4");
        // Text in an .mp4 file makes both edits fail.
        Files.writeString(broken.toPath(), "no video");
        RotateActivity r = open(RotateActivity.class, broken);
        r.mDataBinding.rotate90Button.performClick();
        // The dialog is up as soon as the click returns, and the failure must close it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestMedia.await(() -> !ShadowDialog.getLatestDialog().isShowing(), 20000);
        assertEquals("Rotating failed", toast());
        UpendActivity u = open(UpendActivity.class, broken);
        u.mDataBinding.ivUpend.performClick();
        // Upend shows no dialog here; its button coming back marks the end of the failed run.
        TestMedia.await(u.mDataBinding.ivUpend::isEnabled, 20000);
        assertEquals("Reversing failed", toast());
    }

    @Test
    public void eachEditorOpenedWithoutAVideoResumesStopsAndCloses() {
        // Cleared so that the preview activity is also opened without a video.
        PreviewVideoActivity.videoPath = "";
        for (Class<? extends Activity> editor : List.of(CompressActivity.class, CutActivity.class, Cut2Activity.class,
                FilterActivity.class, PreviewVideoActivity.class, RotateActivity.class, SpeedActivity.class,
                SplitActivity.class, TextActivity.class, UpendActivity.class)) {
            // Each editor is built with an empty intent and taken through a full lifecycle; the
            // test passes if none of them throws.
            Robolectric.buildActivity(editor).setup().pause().stop().restart().start().resume().pause().stop().destroy();
        }
    }
}
