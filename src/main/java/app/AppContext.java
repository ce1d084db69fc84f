/*
 * Runs utilcode's one-time setup when the process starts and publishes the shared speed-video
 * export helper as a static constant.
 */
package app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import saver.ExportHelper;

/**
 * The application: sets up utilcode and holds the app-wide video export helper.
 */
public class AppContext extends Application {
    public static final ExportHelper SpeedVideoSaver = video.SpeedVideoSaver.INSTANCE;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs right after super.onCreate, before any activity, so utilcode helpers such as
        // ToastUtils already have the application when screens use them.
        Utils.init(this);
    }
}
