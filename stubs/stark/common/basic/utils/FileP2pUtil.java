// Stand-in for the app maker's framework (not served): stark.common.basic.utils.FileP2pUtil.
package stark.common.basic.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/**
 * Copies a file from the app's private folders into the shared media folders (videos to Movies,
 * images to Pictures) and tells the media scanner.
 */
public class FileP2pUtil {

    public static boolean copyPrivateVideoToPublic(Context context, String path) {
        return copyToPublic(context, path, Environment.DIRECTORY_MOVIES);
    }

    public static boolean copyPrivateImgToPublic(Context context, String path) {
        return copyToPublic(context, path, Environment.DIRECTORY_PICTURES);
    }

    private static boolean copyToPublic(Context context, String path, String type) {
        // The public folders lie inside external storage, as on a device, where the media store indexes them.
        File dest = new File(new File(Environment.getExternalStorageDirectory(), type), new File(path).getName());
        if (!FileUtils.copy(path, dest.getPath())) {
            return false;
        }
        MediaScannerConnection.scanFile(context, new String[]{dest.getPath()}, null, null);
        return true;
    }
}
