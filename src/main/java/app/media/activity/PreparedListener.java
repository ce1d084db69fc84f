package app.media.activity;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import flc.ast.BaseAc;
import flc.ast.R;

/**
 * One listener serves several screens. The type chooses which activity class the stored reference
 * is cast to, so it must match the activity passed in or the cast throws ClassCastException.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final int type;
    public final BaseAc activity;

    public PreparedListener(BaseAc baseAc, int type) {
        this.type = type;
        this.activity = baseAc;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.type) {
            // Types 0 and 1 and the default case only copy the decoded video size into their
            // activity, because the size is known once the player is prepared.
            case 0:
                int videoWidth = mediaPlayer.getVideoWidth();
                CompressActivity activity = (CompressActivity) this.activity;
                CompressActivity.setVideoWidth(activity, videoWidth);
                CompressActivity.setVideoHeight(activity, mediaPlayer.getVideoHeight());
                return;
            case 1:
                int videoWidth2 = mediaPlayer.getVideoWidth();
                Cut2Activity activity2 = (Cut2Activity) this.activity;
                Cut2Activity.setVideoOriWidth(activity2, videoWidth2);
                Cut2Activity.setVideoOriHeight(activity2, mediaPlayer.getVideoHeight());
                return;
            // Type 2 applies the activity's chosen speed as soon as the player is ready, then
            // updates the play icon and the speed view.
            case 2:
                PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                SpeedActivity activity3 = (SpeedActivity) this.activity;
                playbackParams.setSpeed(SpeedActivity.getCurrentSpeed(activity3));
                mediaPlayer.setPlaybackParams(playbackParams);
                activity3.mDataBinding.ivSpeedPlay.setImageResource(R.drawable.ic_pause);
                SpeedActivity.startTimer(activity3);
                return;
            default:
                int videoWidth3 = mediaPlayer.getVideoWidth();
                TextActivity activity4 = (TextActivity) this.activity;
                TextActivity.setVideoWidth(activity4, videoWidth3);
                TextActivity.setVideoHeight(activity4, mediaPlayer.getVideoHeight());
                return;
        }
    }
}
