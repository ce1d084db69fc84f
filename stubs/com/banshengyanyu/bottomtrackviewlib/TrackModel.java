// Stand-in for the bottom track view library's modes (com.banshengyanyu.bottomtrackviewlib).
package com.banshengyanyu.bottomtrackviewlib;

public class TrackModel {
    /** OPERATION: the user can drag the sliders. */
    public enum ClipVideoMode {
        OPERATION
    }

    /** CLIP: two sliders choose the one range to keep. */
    public enum ClipMode {
        CLIP
    }
}
