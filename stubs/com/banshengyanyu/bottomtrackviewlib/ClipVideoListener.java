// Stand-in for the bottom track view library's slider listener (com.banshengyanyu.bottomtrackviewlib).
package com.banshengyanyu.bottomtrackviewlib;

/**
 * Told when a slider moves, in ms: time is where the moved slider is, startTime and endTime the
 * chosen range, leftTime the part before it and rightTime the part after it. The track view in
 * CLIP mode calls the two clip methods; the others belong to its split and crop modes.
 */
public interface ClipVideoListener {
    void clipLeftSliderChange(long time, long startTime, long endTime, long leftTime, long rightTime);

    void clipRightSliderChange(long time, long startTime, long endTime, long leftTime, long rightTime);

    void splitFirstSliderChange(long time, long startTime, long endTime, long leftTime, long rightTime);

    void splitSecondSliderChange(long time, long startTime, long endTime, long leftTime, long rightTime);

    void cropFirstLeftSliderChange(long time, long startTime, long endTime, long leftTime, long rightTime);

    void cropFirstRightSliderChange(long time, long startTime, long endTime, long leftTime, long rightTime);

    void cropSecondLeftSliderChange(long time, long startTime, long endTime, long leftTime, long rightTime);

    void cropSecondRightSliderChange(long time, long startTime, long endTime, long leftTime, long rightTime);
}
