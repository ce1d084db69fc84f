package app.media.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import flc.ast.TestMedia;
import flc.ast.databinding.ActivityPreviewVideoBinding;

@RunWith(RobolectricTestRunner.class)
public class PreviewVideoActivityTest {

    @Test
    public void playsPausesSeeksAndSavesIntoMyWorks() {
        File clip = TestMedia.clip(VideoToolsTest.DIR, "p.mp4", 320, 240, 2);
        PreviewVideoActivity.videoPath = clip.getPath();
        ActivityPreviewVideoBinding b = Robolectric.buildActivity(PreviewVideoActivity.class).setup().get().mDataBinding;
        assertTrue(b.videoView.isPlaying());
        b.playButton.performClick();
        assertFalse(b.videoView.isPlaying());
        b.playButton.performClick();
        assertTrue(b.videoView.isPlaying());
        VideoToolsTest.drag(b.seekBar, 0.5f);
        assertEquals(1000, b.videoView.getCurrentPosition());
        assertEquals("00:01", b.currentTimeText.getText().toString());
        b.previewSaveButton.performClick();
        assertFalse(b.previewSaveButton.isEnabled());
        TestMedia.await(b.previewSaveButton::isEnabled, 10000);
        assertEquals("Saved to my works", VideoToolsTest.toast());
        File[] works = new File(PathUtils.getInternalAppFilesPath(), "MyWorks").listFiles();
        assertEquals(1, works.length);
        assertEquals("320,240", TestMedia.probe(works[0], "stream=width,height"));
        assertEquals(2.0, TestMedia.duration(works[0]), 0.1);
    }
}
