/*
 * Builds ffmpeg argument lists for cutting and for speed changes. Each result is written to a new
 * path derived from the input, and the command goes to EpEditor with an EditorListener. The
 * singleton passes itself to that listener as the ExportHelper, and its runOnUiThread posts work
 * to the main Looper.
 */
package video;

import VideoHandle.EpEditor;

import android.os.Handler;
import android.os.Looper;

import editor.EditorListener;
import editor.VideoTaskCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import saver.ExportHelper;

import stark.common.basic.utils.WorkPathUtil;

/**
 * Cuts a range out of a video or changes its speed, with ffmpeg; results reach the callback on the
 * main thread.
 */
public final class SpeedVideoSaver implements ExportHelper {
    public static final SpeedVideoSaver INSTANCE = new SpeedVideoSaver();

    private SpeedVideoSaver() {
    }

    @Override
    public void runOnUiThread(Runnable task) {
        // A Handler on the main Looper queues the task, so it runs after the caller returns, even
        // when called from the main thread.
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Keeps the part from startMs to endMs. */
    public void clipVideo(String path, long startMs, long endMs, VideoTaskCallback callback) {
        String out = WorkPathUtil.generateVideoFilePath(path);
        // Putting -ss before -i seeks the input; a range of 2000 to 5000 ms gives -ss 2.000 -t
        // 3.000.
        List<String> cmd = new ArrayList<>(Arrays.asList("-ss", seconds(startMs), "-i", path, "-t", seconds(endMs - startMs)));
        EpEditor.execCmd(EpEditor.output(cmd, out), endMs - startMs, 1f, new EditorListener(2, out, this, callback));
    }

    /** Plays speed times faster (below 1: slower); the audio keeps its pitch. */
    public void save(String path, float speed, VideoTaskCallback callback) {
        String out = WorkPathUtil.generateVideoFilePath(path);
        // atempo takes 0.5 to 100, so lower speeds are chained from several 0.5 steps
        StringBuilder tempo = new StringBuilder();
        float rest = speed;
        // For a speed of 0.2, two 0.5 steps leave 0.8, giving atempo=0.5,atempo=0.5,atempo=0.8,
        // whose product is 0.2.
        for (; rest < 0.5f; rest /= 0.5f) {
            tempo.append("atempo=0.5,");
        }
        tempo.append("atempo=").append(rest);
        // setpts divides the timestamps by speed, so at 2 each frame shows at half its original
        // time.
        List<String> cmd = new ArrayList<>(Arrays.asList("-i", path, "-vf", "setpts=PTS/" + speed, "-af", tempo.toString()));
        EpEditor.execCmd(EpEditor.output(cmd, out), 0, speed, new EditorListener(2, out, this, callback));
    }

    private static String seconds(long ms) {
        // Locale.US forces a dot as the decimal separator; 1500 ms gives 1.500.
        return String.format(Locale.US, "%.3f", ms / 1000.0);
    }
}
