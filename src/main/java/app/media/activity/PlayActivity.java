/*
 * Plays a single video whose title and path are read from two static fields when the activity is
 * created. onCreate fills in the title, wires the two buttons and attaches a MediaController to
 * the VideoView. After that, onResume, onPause and onDestroy start, pause and stop playback.
 * OrientationUtils stores the full-screen state only as the activity's requested orientation, and
 * onBackPressed checks it so that a back press in landscape goes back to portrait.
 */
package app.media.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import flc.ast.R;

/**
 * Plays one file with the standard controls. Callers set videoPlayTitle and videoPlayUrl before starting it. The full-screen
 * button turns the screen to landscape and back; back leaves full screen first.
 */
public class PlayActivity extends Activity {
    /**
     * Read once in onCreate, so changing them later does not affect a player that is already open.
     */
    public static String videoPlayTitle;
    public static String videoPlayUrl;

    /**
     * Holds no state of its own: the full-screen state is the activity's requested orientation,
     * which it reads and changes.
     */
    OrientationUtils orientationUtils;
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        orientationUtils = new OrientationUtils(this);
        ((TextView) findViewById(R.id.tvPlayTitle)).setText(videoPlayTitle);
        findViewById(R.id.ivPlayFull).setOnClickListener(new PlayClickListener(this, 0));
        findViewById(R.id.ivPlayBack).setOnClickListener(new PlayClickListener(this, 1));
        videoView = findViewById(R.id.playVideoView);
        // The standard controls: play/pause, the seek bar and the time.
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        controller.setMediaPlayer(videoView);
        videoView.setMediaController(controller);
        // onResume starts the playback.
        videoView.setVideoPath(videoPlayUrl);
    }

    @Override
    public void onBackPressed() {
        // The check uses the requested orientation. If the device is turned by hand while nothing
        // was requested, it counts as portrait, and back closes the player.
        if (orientationUtils.isLandscape()) {
            orientationUtils.resolveByClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here and starting in onResume means that coming back to the activity continues
        // the same VideoView.
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player after the activity is torn down. Calling start or pause after this
        // point has no source.
        videoView.stopPlayback();
    }

    /**
     * Turns the activity between portrait and landscape (full screen).
     */
    static final class OrientationUtils {
        private final Activity activity;

        OrientationUtils(Activity activity) {
            this.activity = activity;
        }

        boolean isLandscape() {
            // Only SCREEN_ORIENTATION_LANDSCAPE counts. Unspecified, sensor and the other values
            // all read as not landscape.
            return activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }

        void resolveByClick() {
            // Toggles between two states: landscape becomes portrait, and anything else becomes
            // landscape. The first call from the default unspecified state therefore goes to
            // landscape.
            activity.setRequestedOrientation(isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
