// Stand-in for EpMedia's EpEditor (VideoHandle): builds the ffmpeg arguments for each edit and runs Debian's ffmpeg off the main thread.
package VideoHandle;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EpEditor {
    private static final String FFMPEG = "/usr/bin/ffmpeg";
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.\\d+)");

    public static class OutputOption {
        final String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    /** Applies the video's filters and overlays; the audio is kept. */
    public static void exec(EpVideo video, OutputOption output, OnEditorListener listener) {
        List<String> cmd = new ArrayList<>(Arrays.asList("-i", video.path));
        StringBuilder graph = new StringBuilder("[0:v]")
                .append(video.filters.isEmpty() ? "null" : String.join(",", video.filters)).append("[v0]");
        for (int i = 1; i <= video.draws.size(); i++) {
            EpDraw draw = video.draws.get(i - 1);
            if (draw.isAnimation) {
                cmd.addAll(Arrays.asList("-ignore_loop", "0"));
            }
            cmd.addAll(Arrays.asList("-i", draw.picPath));
            graph.append(";[").append(i).append(":v]").append(draw.filter()).append("[d").append(i)
                    .append("];[v").append(i - 1).append("][d").append(i).append("]overlay=")
                    .append(draw.x).append(':').append(draw.y).append(draw.isAnimation ? ":shortest=1" : "")
                    .append("[v").append(i).append(']');
        }
        cmd.addAll(Arrays.asList("-filter_complex", graph.toString(), "-map", "[v" + video.draws.size() + "]", "-map", "0:a?"));
        execCmd(output(cmd, output.outPath), 0, 1f, listener);
    }

    /** Scales to width x height (odd sizes rounded up to even) and encodes the video at bitrate bit/s. */
    public static void videoCompress(String inPath, String outPath, int width, int height, int bitrate, OnEditorListener listener) {
        List<String> cmd = new ArrayList<>(Arrays.asList("-i", inPath, "-vf", "scale=" + (width + (width & 1)) + ":" + (height + (height & 1))));
        if (bitrate > 0) {
            cmd.addAll(Arrays.asList("-b:v", String.valueOf(bitrate)));
        }
        execCmd(output(cmd, outPath), 0, 1f, listener);
    }

    /** Plays the video and/or the audio backwards. */
    public static void reverse(String inPath, String outPath, boolean reverseVideo, boolean reverseAudio, OnEditorListener listener) {
        List<String> cmd = new ArrayList<>(Arrays.asList("-i", inPath));
        if (reverseVideo) {
            cmd.addAll(Arrays.asList("-vf", "reverse"));
        }
        if (reverseAudio) {
            cmd.addAll(Arrays.asList("-af", "areverse"));
        }
        execCmd(output(cmd, outPath), 0, 1f, listener);
    }

    // Adds the encoding options (H.264/AAC in MP4) and the output path.
    public static List<String> output(List<String> cmd, String outPath) {
        cmd.addAll(Arrays.asList("-c:v", "libx264", "-preset", "veryfast", "-pix_fmt", "yuv420p", "-c:a", "aac", "-f", "mp4", outPath));
        return cmd;
    }

    /**
     * Runs ffmpeg with these arguments on a background thread. Progress is the output time over
     * durationMs, or over the inputs' total duration divided by speed when durationMs is 0.
     */
    public static void execCmd(List<String> args, long durationMs, float speed, OnEditorListener listener) {
        // This stub runs the ffmpeg program at /usr/bin/ffmpeg as a child process on a new thread,
        // whereas EpMedia runs ffmpeg from the native libraries it ships inside the app.
        new Thread(() -> run(args, durationMs, speed, listener), "EpEditor").start();
    }

    private static void run(List<String> args, long durationMs, float speed, OnEditorListener listener) {
        List<String> cmd = new ArrayList<>(Arrays.asList(FFMPEG, "-hide_banner", "-nostdin", "-y"));
        cmd.addAll(args);
        try {
            Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            long inputsMs = 0;
            String line;
            String last = "";
            // ffmpeg ends its stats lines with '\r', which readLine also takes as a line end.
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            while ((line = reader.readLine()) != null) {
                Matcher m = DURATION.matcher(line);
                if (m.find()) {
                    inputsMs += millis(m);
                } else if ((m = TIME.matcher(line)).find()) {
                    long total = durationMs > 0 ? durationMs : (long) (inputsMs / speed);
                    if (total > 0) {
                        listener.onProgress(Math.min(1f, millis(m) / (float) total));
                    }
                }
                if (!line.trim().isEmpty()) {
                    last = line;
                }
            }
            if (process.waitFor() == 0) {
                listener.onSuccess();
                return;
            }
            Log.w("EpEditor", cmd + ": " + last);
        } catch (IOException e) {
            Log.w("EpEditor", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        listener.onFailure();
    }

    private static long millis(Matcher m) {
        return (long) ((Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60 + Double.parseDouble(m.group(3))) * 1000);
    }
}
