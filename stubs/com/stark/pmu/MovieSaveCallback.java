// Stand-in for the photo-movie module's save callback (com.stark.pmu).
package com.stark.pmu;

/** Told on the main thread how saving the movie goes; path is the written movie. */
public interface MovieSaveCallback {
    void onStart();

    void onProgress(int progress);

    void onComplete(String path, boolean success);
}
