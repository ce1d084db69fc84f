// Stand-in for the PhotoMovie library's movie factory (com.stark.photomovie): the transition types.
package com.stark.photomovie;

public class PhotoMovieFactory {
    /** Each transition between photos, as the ffmpeg xfade transition that renders it. */
    public enum PhotoMovieType {
        /**
         * The xfade names exist only in this stub, and the library has more movie types than these
         * four.
         */
        VERTICAL_TRANS("slideup"), GRADIENT("fade"), HORIZONTAL_TRANS("slideleft"), THAW("dissolve");

        public final String xfade;

        PhotoMovieType(String xfade) {
            this.xfade = xfade;
        }
    }
}
