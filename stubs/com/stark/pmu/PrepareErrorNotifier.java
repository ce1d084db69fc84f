// Stand-in for the photo-movie module's prepare-error message (com.stark.pmu).
package com.stark.pmu;

import com.stark.photomovie.PhotoMoviePlayer;

/** Names the player whose listener is told that preparing failed. */
public class PrepareErrorNotifier {
    public final PhotoMoviePlayer player;

    public PrepareErrorNotifier(PhotoMoviePlayer player) {
        this.player = player;
    }
}
