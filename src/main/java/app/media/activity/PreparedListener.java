/*
 * Reacts when a video player finishes preparing, with the integer type choosing the activity that
 * the shared BaseAc reference is cast to. Types 0, 1 and the default record the video's pixel
 * width and height on CompressActivity, Cut2Activity or TextActivity. Cut2 stores them as its
 * original size. Type 2 applies SpeedActivity's chosen playback speed, shows the pause icon and
 * starts its progress timer. The size setters are called only here, so those activities see the
 * video's dimensions only after their player has prepared.
 */
package app.media.activity;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import flc.ast.BaseAc;
import flc.ast.R;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final int type;
    public final BaseAc activity;

    public PreparedListener(BaseAc activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.type) {
            case 0:
                // Width and height are read from the prepared player, because a player is only
                // guaranteed to report the real video size after preparing.
                int videoWidth = mediaPlayer.getVideoWidth();
                CompressActivity compressActivity = (CompressActivity) this.activity;
                CompressActivity.setVideoWidth(compressActivity, videoWidth);
                CompressActivity.setVideoHeight(compressActivity, mediaPlayer.getVideoHeight());
                return;
            case 1:
                int oriWidth = mediaPlayer.getVideoWidth();
                Cut2Activity cut2Activity = (Cut2Activity) this.activity;
                Cut2Activity.setVideoOriWidth(cut2Activity, oriWidth);
                Cut2Activity.setVideoOriHeight(cut2Activity, mediaPlayer.getVideoHeight());
                return;
            case 2:
                // The current params are fetched and changed rather than built anew, so any other
                // settings they hold are kept.
                PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                SpeedActivity speedActivity = (SpeedActivity) this.activity;
                playbackParams.setSpeed(SpeedActivity.getCurrentSpeed(speedActivity));
                mediaPlayer.setPlaybackParams(playbackParams);
                // The pause icon is set together with the timer start, so the controls show that
                // the speed screen is playing.
                speedActivity.mDataBinding.ivSpeedPlay.setImageResource(R.drawable.ic_pause);
                SpeedActivity.startTimer(speedActivity);
                return;
            default:
                int textVideoWidth = mediaPlayer.getVideoWidth();
                TextActivity textActivity = (TextActivity) this.activity;
                TextActivity.setVideoWidth(textActivity, textVideoWidth);
                TextActivity.setVideoHeight(textActivity, mediaPlayer.getVideoHeight());
                return;
        }
    }
}
