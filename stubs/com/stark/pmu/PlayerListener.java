// Stand-in for the photo-movie module's player listener (com.stark.pmu).
package com.stark.pmu;

/** Told on the main thread how preparing the photos goes. */
public interface PlayerListener {
    void onPreparingPhoto(float progress);

    void onPreparedPhoto(int width, int height);

    void onPreparedError();
}
