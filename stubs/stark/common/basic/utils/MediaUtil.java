// Stand-in for the app maker's framework (not served): stark.common.basic.utils.MediaUtil.
package stark.common.basic.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import stark.common.basic.media.MediaMetadataInfo;

/**
 * Reads a media file's duration and video metadata. The host has no media retriever that knows
 * files, so this asks Debian's ffprobe.
 */
public class MediaUtil {
    private static final String TAG = "MediaUtil";

    /** Duration in milliseconds; 0 when the file has none (an image) or cannot be read. */
    public static long getDuration(String path) {
        Map<String, String> probe = probe(path);
        return probe == null ? 0 : seconds2ms(probe.get("format.duration"));
    }

    /** Width, height and bitrate of the first picture stream, or null if ffprobe finds none. */
    public static MediaMetadataInfo getMediaMetadataInfo(String path) {
        Map<String, String> probe = probe(path);
        if (probe == null || !probe.containsKey("streams.stream.0.width")) {
            return null;
        }
        String bitrate = probe.get("streams.stream.0.bit_rate");
        if (!isNumber(bitrate)) {
            bitrate = probe.get("format.bit_rate");
        }
        return new MediaMetadataInfo(Integer.parseInt(probe.get("streams.stream.0.width")),
                Integer.parseInt(probe.get("streams.stream.0.height")),
                isNumber(bitrate) ? Integer.parseInt(bitrate) : 0, seconds2ms(probe.get("format.duration")));
    }

    // ffprobe's "flat" output as key → value, e.g. format.duration → 3.000000; null if ffprobe fails.
    private static Map<String, String> probe(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                    "-show_entries", "stream=width,height,bit_rate:format=duration,bit_rate", "-of", "flat", path)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            Map<String, String> values = new HashMap<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    int eq = line.indexOf('=');
                    if (eq > 0) {
                        values.put(line.substring(0, eq), line.substring(eq + 1).replace("\"", ""));
                    }
                }
            }
            return process.waitFor() == 0 ? values : null;
        } catch (Exception e) {
            Log.e(TAG, "ffprobe failed for " + path, e);
            return null;
        }
    }

    private static long seconds2ms(String seconds) {
        return isNumber(seconds) ? Math.round(Double.parseDouble(seconds) * 1000) : 0;
    }

    private static boolean isNumber(String s) {
        return s != null && s.matches("\\d+(\\.\\d+)?");
    }
}
