// Stand-in for EpMedia's EpVideo (VideoHandle): one input video and the edits (ffmpeg filters, overlays) to apply.
package VideoHandle;

import java.util.ArrayList;
import java.util.List;

public class EpVideo {
    final String path;
    final List<String> filters = new ArrayList<>();
    final List<EpDraw> draws = new ArrayList<>();

    public EpVideo(String path) {
        this.path = path;
    }

    /** Crops a width x height frame at x, y; H.264 needs even sizes, so both are rounded down to even. */
    public EpVideo crop(float width, float height, float x, float y) {
        filters.add("crop=" + ((int) width & ~1) + ":" + ((int) height & ~1) + ":" + (int) x + ":" + (int) y);
        return this;
    }

    /** Adds an ffmpeg video filter expression, e.g. "hue='h=60:s=-3'". */
    public EpVideo addFilter(String filter) {
        filters.add(filter);
        return this;
    }

    /** Rotates clockwise by 90, 180 or 270 degrees, after a horizontal mirror when isFlip. */
    public EpVideo rotation(int rotation, boolean isFlip) {
        if (isFlip) {
            filters.add("hflip");
        }
        switch (rotation) {
            case 90:
                filters.add("transpose=clock");
                break;
            case 180:
                filters.add("hflip,vflip");
                break;
            case 270:
                filters.add("transpose=cclock");
                break;
            default:
                break;
        }
        return this;
    }

    public EpVideo addDraw(EpDraw draw) {
        draws.add(draw);
        return this;
    }
}
