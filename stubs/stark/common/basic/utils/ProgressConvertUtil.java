// Stand-in for the app maker's framework (not served): stark.common.basic.utils.ProgressConvertUtil.
package stark.common.basic.utils;

public class ProgressConvertUtil {

    /** Maps a bar position 0..maxProgress linearly onto min..max, e.g. (45, 0.1, 1.0, 90) → 0.55. */
    public static float progress2value(int progress, float min, float max, int maxProgress) {
        return min + (max - min) * progress / maxProgress;
    }
}
