// Stand-in for the photo-movie module's movie view (com.stark.pmu).
package com.stark.pmu;

import androidx.annotation.NonNull;

import com.stark.photomovie.render.GLTextureView;

/** The screen that shows the movie: its preview view, plus the player's preparing reports. */
public interface MovieView extends PlayerListener {
    @NonNull
    GLTextureView getGLTextureView();
}
