// Stand-in for EpMedia's EpDraw (VideoHandle): a picture drawn over the video at x, y with the given size.
package VideoHandle;

import java.util.ArrayList;
import java.util.List;

public class EpDraw {
    final String picPath;
    final int x;
    final int y;
    final float width;
    final float height;
    final boolean isAnimation;
    private double rotate;

    public EpDraw(String picPath, int x, int y, float width, float height, boolean isAnimation) {
        this.picPath = picPath;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.isAnimation = isAnimation;
    }

    /** Rotation of the picture in degrees. */
    public void setRotate(double rotate) {
        this.rotate = rotate;
    }

    // ffmpeg filter for the picture: scaled to its size (a size of 0 keeps the picture's), then rotated.
    String filter() {
        List<String> filters = new ArrayList<>();
        if (width > 0 && height > 0) {
            filters.add("scale=" + (int) width + ":" + (int) height);
        }
        if (rotate != 0) {
            filters.add("rotate=" + Math.toRadians(rotate) + ":c=none");
        }
        return filters.isEmpty() ? "null" : String.join(",", filters);
    }
}
