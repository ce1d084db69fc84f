// Stand-in for the app maker's framework (not served): stark.common.basic.utils.WorkPathUtil.
package stark.common.basic.utils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/**
 * Paths for intermediate results in the work folder, root + "/work" (the editors empty it when
 * they close).
 */
public class WorkPathUtil {

    /** A new .mp4 path in the work folder, named after the source video. */
    public static String generateVideoFilePath(String srcPath) {
        String name = new File(srcPath).getName();
        int dot = name.lastIndexOf('.');
        return FileUtil.newFile(PathUtils.getInternalAppFilesPath() + "/work", (dot > 0 ? name.substring(0, dot) : name) + "_", ".mp4");
    }
}
