/*
 * Sets the chosen music on the movie presenter in the background, then marks playback as running
 * and reapplies the current transition.
 */
package app.media.activity;

import android.net.Uri;

import com.stark.photomovie.PhotoMoviePlayer;

import flc.ast.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.RxUtil;

public final class TranMusicCallback implements RxUtil.Callback {

    public final TranActivity activity;
    public final Uri uri;

    public TranMusicCallback(TranActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void accept(Object result) {
        activity.mDataBinding.ivPlay.setImageResource(R.drawable.ic_testxuanz_testxuanz);
        activity.isPlay = true;
        // Reselects the presenter's current movieType, then dismisses the dialog.
        TranActivity.getMoviePresenter(activity).selectTransition(TranActivity.getMoviePresenter(activity).movieType);
        activity.dismissDialog();
    }

    @Override
    public final void doBackground(ObservableEmitter observableEmitter) {
        com.stark.pmu.MoviePresenter presenter = TranActivity.getMoviePresenter(this.activity);
        // The URI is stored on the presenter even when no player exists yet.
        presenter.musicUri = uri;
        PhotoMoviePlayer photoMoviePlayer = presenter.moviePlayer;
        if (photoMoviePlayer != null) {
            photoMoviePlayer.setMusic(presenter.context, uri);
        }
        // Always emits TRUE; accept does not read the value.
        observableEmitter.onNext(Boolean.TRUE);
    }
}
