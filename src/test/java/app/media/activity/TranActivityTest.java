/*
 * Tests TranActivity. open() starts it with a list of solid-colour photos, a "Flag" and a
 * "DefaultSel" in the intent. The first test uses "MusicTran" with two photos, picks a filter row
 * and a music row, waits past the delayed transition and saves. It then checks the movie with
 * ffmpeg for length, stream count and a frame in the middle of the fade. The second test uses
 * "MusicKdVideo" with one photo and checks that the play icon follows each tap, also after a music
 * change.
 */
package app.media.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import flc.ast.R;
import flc.ast.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class TranActivityTest {

    @Test
    public void saveMakesAMovieOfThePhotosWithTheTransitionFilterAndMusic() throws Exception {
        TranActivity activity = open("MusicTran", 1, "red", "blue");
        // With the "MusicTran" flag the transition layout is shown and kdVideoLayout is hidden.
        assertEquals("叠加转场", activity.mDataBinding.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.mDataBinding.tranLayout.getVisibility());
        assertEquals(View.GONE, activity.mDataBinding.kdVideoLayout.getVisibility());
        activity.mDataBinding.tvFilter.performClick();
        // Filter row 1 is the filter whose colourless output the frame check expects.
        click(activity.mDataBinding.rvFilter, 1);
        activity.mDataBinding.tvMusic.performClick();
        click(activity.mDataBinding.rvMusic, 2);
        // Waiting until uptime is 1500 ms past this point goes half a second beyond the one-second
        // delay before saving.
        long start = SystemClock.uptimeMillis();
        // The chosen transition is applied a second after the screen opens.
        TestMedia.await(() -> SystemClock.uptimeMillis() > start + 1500, 5000);

        activity.mDataBinding.ivSave.performClick();
        TestMedia.await(() -> activity.getString(R.string.movie_saved).equals(PicFilterActivityTest.toast()), 30000);
        File[] movies = new File(PathUtils.getInternalAppFilesPath(), "MyMusicRecord").listFiles();
        // Exactly one movie is expected in MyMusicRecord, the folder that MusicRecordActivityTest
        // lists.
        assertEquals(1, movies.length);
        // Two 3 s photos joined by a 1 s transition, with the music's audio stream.
        assertEquals(5.0, TestMedia.duration(movies[0]), 0.2);
        // Two streams: the video and the chosen music's audio.
        assertEquals("2", TestMedia.probe(movies[0], "format=nb_streams"));
        // Mid-fade the top and bottom halves are alike (a slide would split them); the grey filter takes the colour out.
        byte[] px = frame(movies[0], 2.5);
        // The checks compare top and bottom red within 6, then top red to green and green to blue
        // within 6. The byte dump is the failure message.
        assertTrue(Arrays.toString(px), Math.abs(px[0] - px[3]) < 6 && Math.abs(px[0] - px[1]) < 6 && Math.abs(px[1] - px[2]) < 6);
    }

    @Test
    public void playPauseFollowsTheTapsAlsoAfterAMusicChange() {
        TranActivity activity = open("MusicKdVideo", 3, "red");
        assertEquals("越过星辰与昼夜", activity.mDataBinding.tvTitle.getText().toString());
        activity.mDataBinding.ivPlay.performClick();
        // The first tap pauses, so the icon changes to ic_play.
        assertEquals(R.drawable.ic_play, icon(activity));
        activity.mDataBinding.tvMusic.performClick();
        click(activity.mDataBinding.rvMusic, 1);
        // The icon leaves ic_play again once the new music row is chosen, and the next tap must
        // turn it back to ic_play.
        TestMedia.await(() -> icon(activity) != R.drawable.ic_play, 5000);
        activity.mDataBinding.ivPlay.performClick();
        assertEquals(R.drawable.ic_play, icon(activity));
    }

    private static TranActivity open(String flag, int defaultSel, String... colors) {
        Context app = RuntimeEnvironment.getApplication();
        ArrayList<String> photos = new ArrayList<>();
        for (String color : colors) {
            // Each photo is 160x120 and named after its colour, so two calls with different
            // colours write two separate files.
            photos.add(TestMedia.image(app.getCacheDir(), color + ".png", color, 160, 120).getPath());
        }
        // The ArrayList goes in as a Serializable extra under "ImgList", the same key
        // SelPicActivityTest reads back.
        Intent intent = new Intent(app, TranActivity.class).putExtra("ImgList", photos).putExtra("Flag", flag).putExtra("DefaultSel", defaultSel);
        return Robolectric.buildActivity(TranActivity.class, intent).setup().get();
    }

    private static int icon(TranActivity activity) {
        // getCreatedFromResId gives the resource the drawable was loaded from, which can be
        // compared with R.drawable ids.
        return shadowOf(activity.mDataBinding.ivPlay.getDrawable()).getCreatedFromResId();
    }

    static void click(RecyclerView list, int position) {
        // The same lazy-binding wait as elsewhere: tap only once a holder exists at the position.
        TestMedia.await(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The frame at the time, shrunk to one column of two pixels (top, bottom) in RGB. */
    private static byte[] frame(File movie, double seconds) throws Exception {
        // Runs ffmpeg from the PATH. -ss before -i seeks to the time, and scale=1:2 shrinks each
        // half of the frame to one pixel. rawvideo in rgb24 sent to standard output gives 6 bytes,
        // read until ffmpeg closes its output.
        return new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(seconds), "-i", movie.getPath(), "-frames:v", "1",
                "-vf", "scale=1:2", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start().getInputStream().readAllBytes();
    }
}
