// Stand-in for the screen recording library's service (com.stark.screenshot): writes ffmpeg's test source as the recording.
package com.stark.screenshot;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.util.Locale;

/**
 * Runs the recorder's commands. There is no screen to capture here, so a stop writes a clip of the
 * recorded length at the chosen resolution, frame rate and orientation from ffmpeg's test source,
 * as <app files>/MyScreenRecord/ScreenRecord_<time><format>.
 */
public class ScreenRecordService extends Service {
    static final String EXTRA_COMMAND = "command";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RecCommand command = intent == null ? null : (RecCommand) intent.getSerializableExtra(EXTRA_COMMAND);
        ScreenRecorder recorder = ScreenRecorder.getInstance();
        if (command == RecCommand.START_REC) {
            recorder.start();
        } else if (command == RecCommand.STOP_REC) {
            long duration = recorder.stop();
            if (duration >= 0) {
                writeClip(recorder, duration, startId);
            }
        }
        return START_NOT_STICKY;
    }

    private void writeClip(ScreenRecorder recorder, long durationMs, int startId) {
        int shortSide = SettingManager.resolutionMode.shortSide;
        int longSide = Math.round(shortSide * 16 / 9f / 2) * 2;
        int width = SettingManager.isLandscape ? longSide : shortSide;
        int height = SettingManager.isLandscape ? shortSide : longSide;
        int rate = SettingManager.frameRate;
        // At least one frame, so a very short recording still gives a playable clip.
        double seconds = Math.max(durationMs, 1000.0 / rate) / 1000.0;
        File dir = new File(PathUtils.getInternalAppFilesPath() + "/MyScreenRecord");
        String path = new File(dir, "ScreenRecord_" + System.currentTimeMillis() + SettingManager.format).getPath();
        String source = String.format(Locale.US, "testsrc=size=%dx%d:rate=%d:duration=%.3f", width, height, rate, seconds);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean ok;
            try {
                dir.mkdirs();
                Process process = new ProcessBuilder("/usr/bin/ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", source,
                        "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", path)
                        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                ok = process.waitFor() == 0;
            } catch (Exception e) {
                ok = false;
            }
            boolean written = ok;
            main.post(() -> {
                recorder.saved(written ? path : null);
                stopSelf(startId);
            });
        }).start();
    }
}
