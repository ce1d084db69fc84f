// Stand-in for the app maker's framework (not served): stark.common.basic.utils.FileUtil.
package stark.common.basic.utils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/**
 * New file paths in the app's folders. The root is PathUtils.getInternalAppFilesPath(), the folder
 * the app's lists read (e.g. root + "/MyWorks").
 */
public class FileUtil {

    /**
     * A path of a file that does not exist yet: root + folder + "/" + a time-based name + extension.
     * The folder is created.
     */
    public static String generateFilePath(String folder, String extension) {
        return newFile(PathUtils.getInternalAppFilesPath() + folder, "", extension);
    }

    /**
     * As above, the name starting with prefix and the extension taken from srcPath (".mp4" if it
     * has none).
     */
    public static String generateFilePath(String folder, String prefix, String srcPath) {
        String name = new File(srcPath).getName();
        int dot = name.lastIndexOf('.');
        return newFile(PathUtils.getInternalAppFilesPath() + folder, prefix + "_", dot > 0 ? name.substring(dot) : ".mp4");
    }

    static synchronized String newFile(String dir, String prefix, String extension) {
        new File(dir).mkdirs();
        long stamp = System.currentTimeMillis();
        File file = new File(dir, prefix + stamp + extension);
        while (file.exists()) {
            file = new File(dir, prefix + (++stamp) + extension);
        }
        return file.getPath();
    }
}
