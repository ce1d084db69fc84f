// Stand-in for the screen recording library's settings (com.stark.screenshot).
package com.stark.screenshot;

/** The settings the next recording uses. */
public class SettingManager {
    static ResolutionMode resolutionMode = ResolutionMode.RES_480P;
    static int frameRate = 20;
    static boolean isLandscape = false;
    static String format = ".mp4";

    public static void setResolutionMode(ResolutionMode mode) {
        resolutionMode = mode;
    }

    public static void setFrameRate(int rate) {
        frameRate = rate;
    }

    public static void setIsLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    /** The file extension of the recordings, with its dot, e.g. ".mkv". */
    public static void setFormat(String extension) {
        format = extension;
    }
}
