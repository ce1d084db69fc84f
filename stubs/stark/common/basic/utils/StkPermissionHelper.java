// Stand-in for the app maker's framework (not served): stark.common.basic.utils.StkPermissionHelper.
package stark.common.basic.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Asks for runtime permissions: StkPermissionHelper.permission(...).callback(cb).request(activity).
 * The callback hears onGranted() when all are granted, else onDenied(). The answer reaches it
 * through the activity's onRequestPermissionsResult (BaseNoModelActivity forwards it).
 */
public class StkPermissionHelper {
    private static final int REQUEST_CODE = 0x5354;
    private static final Map<Activity, ACallback> PENDING = new WeakHashMap<>();

    private final String[] permissions;
    private ACallback callback;

    public abstract static class ACallback {
        public void onGranted() {
        }

        public void onDenied() {
        }
    }

    private StkPermissionHelper(String[] permissions) {
        this.permissions = permissions;
    }

    public static StkPermissionHelper permission(String... permissions) {
        return new StkPermissionHelper(permissions);
    }

    public StkPermissionHelper callback(ACallback callback) {
        this.callback = callback;
        return this;
    }

    public void request(Activity activity) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                PENDING.put(activity, callback);
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                return;
            }
        }
        if (callback != null) {
            callback.onGranted();
        }
    }

    /** The activity's answer to request(); other request codes are ignored. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        ACallback callback = PENDING.remove(activity);
        if (callback == null) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied();
                return;
            }
        }
        if (grantResults.length > 0) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
