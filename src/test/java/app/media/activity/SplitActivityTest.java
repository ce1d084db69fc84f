/*
 * Tests SplitActivity joining two clips. pick() taps a slot and checks that the picker was started
 * for result with request code 1001. It runs SelVideoActivity on that intent, chooses its first
 * row, and delivers the picker's result back to SplitActivity. The test opens SplitActivity on a 2
 * s 330x250 clip, fills the other slot with a 1 s 160x120 clip from Movies, and swaps the two. It
 * then fires the video view's completion listener by hand to step playback between clips before
 * saving.
 */
package app.media.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaPlayer;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import flc.ast.R;
import flc.ast.Start;
import flc.ast.TestMedia;
import flc.ast.databinding.ActivitySplitBinding;

@RunWith(RobolectricTestRunner.class)
public class SplitActivityTest {

    /** The picker (request 1001, "Again") hands the chosen device video back as "VideoPath". */
    static File pick(SplitActivity split, int slot) {
        split.findViewById(slot).performClick();
        IntentForResult request = shadowOf(split).getNextStartedActivityForResult();
        assertEquals(1001, request.requestCode);
        SelVideoActivity picker = Robolectric.buildActivity(SelVideoActivity.class, request.intent).setup().get();
        // The picker lists device videos, so its first child is the clip this test put in Movies.
        TestMedia.await(() -> picker.mDataBinding.rvSelPicList.getChildCount() > 0, 10000);
        picker.mDataBinding.rvSelPicList.getChildAt(0).performClick();
        picker.mDataBinding.ivSelPicNext.performClick();
        // receiveResult hands the picker's result code and intent to SplitActivity's result
        // handling, as a finishing activity would.
        shadowOf(split).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The returned file is read from the picker's result intent rather than assumed, so the
        // caller can assert which clip came back.
        return new File(shadowOf(picker).getResultIntent().getStringExtra("VideoPath"));
    }

    @Test
    public void joinsThePickedClipsInOrderAfterTheSwap() {
        Start.installHost();
        // The permission is granted up front, so the picker can list videos without a request
        // round.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        File a = TestMedia.clip(VideoToolsTest.DIR, "a.mp4", 330, 250, 2);
        File b = TestMedia.clip(new File(Environment.getExternalStorageDirectory(), "Movies"), "b.mp4", 160, 120, 1);
        SplitActivity split = VideoToolsTest.open(SplitActivity.class, a);
        ActivitySplitBinding v = split.mDataBinding;
        v.saveVideoTv.performClick();
        // Saving with only one clip chosen shows the hint toast instead of producing a file.
        assertEquals(split.getString(R.string.you_save_hint_text), VideoToolsTest.toast());
        assertEquals(b, pick(split, R.id.lastSelVideo));
        split.findViewById(R.id.exchangeVideo).performClick();
        // playback goes on into the second clip with its own length, and so it does after a new first clip
        MediaPlayer player = new VideoToolsTest.Player();
        // Two completions are needed to land on a after the swap. The second completion brings
        // back a's 2 s length as 00:02.
        shadowOf(v.videoView).getOnCompletionListener().onCompletion(player);
        assertEquals(a.getPath() + " 00:02", shadowOf(v.videoView).getVideoPath() + " " + v.tvTotalTime.getText());
        shadowOf(v.videoView).getOnCompletionListener().onCompletion(player);
        // Picking into the first slot replaces that slot's clip with b again.
        assertEquals(b, pick(split, R.id.firstSelVideo));
        shadowOf(v.videoView).getOnCompletionListener().onCompletion(player);
        assertEquals(a.getPath() + " 00:02", shadowOf(v.videoView).getVideoPath() + " " + v.tvTotalTime.getText());
        v.saveVideoTv.performClick();
        File out = VideoToolsTest.result(split);
        // The joined file has the 160x120 size, not a's 330x250. It lasts 2 + 1 = 3 s, within 0.15
        // s.
        assertEquals("160,120", TestMedia.probe(out, "stream=width,height"));
        assertEquals(3.0, TestMedia.duration(out), 0.15);
    }
}
