/*
 * Checks PlayActivity's back button while in full screen. The full-screen button requests
 * landscape. The first back returns to portrait and keeps the activity open, and only a second
 * back finishes it.
 */
package app.media.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import flc.ast.R;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    @Test
    public void fullScreenTurnsToLandscapeAndBackLeavesItThenCloses() {
        // Title and URL are static fields, so they are set before the activity is built. The path
        // does not exist, and playback is not checked.
        PlayActivity.videoPlayTitle = "clip.mp4";
        PlayActivity.videoPlayUrl = "/nowhere/clip.mp4";
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class).setup().get();
        play.findViewById(R.id.ivPlayFull).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.getRequestedOrientation());
        play.findViewById(R.id.ivPlayBack).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, play.getRequestedOrientation());
        // The first back only leaves full screen.
        assertFalse(play.isFinishing());
        play.findViewById(R.id.ivPlayBack).performClick();
        assertTrue(play.isFinishing());
    }
}
