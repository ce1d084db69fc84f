// Stand-in for the screen recording library's resolution setting (com.stark.screenshot).
package com.stark.screenshot;

public enum ResolutionMode {
    RES_480P(480), RES_720P(720), RES_1080P(1080), RES_2K(1440);

    /** The short side in pixels; the long side is 16:9 to it. */
    public final int shortSide;

    ResolutionMode(int shortSide) {
        this.shortSide = shortSide;
    }
}
