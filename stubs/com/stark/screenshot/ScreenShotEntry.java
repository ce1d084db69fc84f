// Stand-in for the screen recording library's entry point (com.stark.screenshot).
package com.stark.screenshot;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;

public class ScreenShotEntry {
    /** The activity a tap on the recording notification opens. */
    public static Class<? extends Activity> sNotifyEnterActivityClass;

    public static void screenRecStartRecord(Class<? extends Service> serviceClass) {
        screenRecExcCmd(serviceClass, RecCommand.START_REC);
    }

    /** Sends the command to the recording service. */
    public static void screenRecExcCmd(Class<? extends Service> serviceClass, RecCommand command) {
        Context context = Utils.getApp();
        Intent intent = new Intent(context, serviceClass);
        intent.putExtra(ScreenRecordService.EXTRA_COMMAND, command);
        context.startService(intent);
    }
}
