/*
 * Exercises the playback controls of PreviewVideoActivity and RotateActivity on clips that
 * TestMedia writes into VideoToolsTest.DIR. The first test toggles play, drags the seek bar and
 * saves into MyWorks, then checks the saved file's size and length with probe and duration. The
 * second seeks both screens halfway through a 70 s clip and checks that their bars follow. It then
 * checks that pausing and resuming the preview sends playback and its bar back to the start.
 */
package app.media.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import flc.ast.TestMedia;
import flc.ast.databinding.ActivityPreviewVideoBinding;
import flc.ast.databinding.ActivityRotateBinding;

@RunWith(RobolectricTestRunner.class)
public class PreviewVideoActivityTest {

    @Test
    public void playsPausesSeeksAndSavesIntoMyWorks() {
        File clip = TestMedia.clip(VideoToolsTest.DIR, "p.mp4", 320, 240, 2);
        // videoPath is static, so it must be set before the activity is built.
        PreviewVideoActivity.videoPath = clip.getPath();
        ActivityPreviewVideoBinding b = Robolectric.buildActivity(PreviewVideoActivity.class).setup().get().mDataBinding;
        // Playback is already running right after setup, so the first tap pauses.
        assertTrue(b.videoView.isPlaying());
        b.playButton.performClick();
        assertFalse(b.videoView.isPlaying());
        b.playButton.performClick();
        assertTrue(b.videoView.isPlaying());
        // Dragging to half of a 2 s clip lands at 1000 ms, which shows as "00:01".
        VideoToolsTest.drag(b.seekBar, 0.5f);
        assertEquals(1000, b.videoView.getCurrentPosition());
        assertEquals("00:01", b.currentTimeText.getText().toString());
        b.previewSaveButton.performClick();
        // The button is disabled while saving. Its return to enabled is what the next wait uses to
        // detect that saving has finished.
        assertFalse(b.previewSaveButton.isEnabled());
        TestMedia.await(b.previewSaveButton::isEnabled, 10000);
        assertEquals("Saved to my works", VideoToolsTest.toast());
        File[] works = new File(PathUtils.getInternalAppFilesPath(), "MyWorks").listFiles();
        assertEquals(1, works.length);
        // The saved work keeps the source's 320x240 size and 2 s length.
        assertEquals("320,240", TestMedia.probe(works[0], "stream=width,height"));
        assertEquals(2.0, TestMedia.duration(works[0]), 0.1);
    }

    @Test
    public void barsOfPreviewAndRotateFollowPlaybackPastAMinuteAndBackOnResume() {
        File clip = TestMedia.clip(VideoToolsTest.DIR, "long.mp4", 64, 48, 70);
        PreviewVideoActivity.videoPath = clip.getPath();
        ActivityController<PreviewVideoActivity> controller = Robolectric.buildActivity(PreviewVideoActivity.class).setup();
        ActivityPreviewVideoBinding preview = controller.get().mDataBinding;
        ActivityRotateBinding rotate = VideoToolsTest.open(RotateActivity.class, clip).mDataBinding;
        // 35000 of 70000 ms is half the clip. Comparing progress against getMax gives 0.5 whatever
        // maximum each bar uses.
        preview.videoView.seekTo(35000);
        rotate.videoView.seekTo(35000);
        // Idling 600 ms of looper time lets the bar updates posted on the main looper run.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(0.5, preview.seekBar.getProgress() * 1.0 / preview.seekBar.getMax(), 0.01);
        assertEquals(0.5, rotate.seekBar.getProgress() * 1.0 / rotate.seekBar.getMax(), 0.01);
        // back on the screen, playback starts again from the top, and so does the bar
        controller.pause().resume();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // After resume the preview bar is back at progress 1, not at the halfway mark.
        assertEquals(1, preview.seekBar.getProgress());
    }
}
