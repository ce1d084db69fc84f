/*
 * Makes test media and inspects it with the ffmpeg and ffprobe programs, all through run, which
 * starts the process, reads its merged output and fails the test with that output on a non-zero
 * exit. clip and image write inputs into a folder they create; probe and duration read a file
 * back; mediaStoreFile asks the app's content resolver where a file was stored. await drives
 * Robolectric's main looper while polling, so background work that posts back to the main thread
 * can finish.
 */
package flc.ast;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Media made at test time with Debian's ffmpeg, read back with ffprobe, and a wait for jobs. */
public final class TestMedia {

    /** A clip of the test pattern with a tone, H.264 and AAC in mp4. */
    public static File clip(File dir, String name, int width, int height, double seconds) {
        // The folder is made before ffmpeg runs because ffmpeg does not create missing folders; -y
        // overwrites an existing file.
        File file = new File(dir, name);
        dir.mkdirs();
        // Two lavfi inputs give a moving pattern at 25 frames per second and a 440 Hz tone of the
        // same length; yuv420p keeps the H.264 stream widely decodable.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=s=" + width + "x" + height + ":r=25:d=" + seconds,
                "-f", "lavfi", "-i", "sine=f=440:d=" + seconds, "-shortest", "-pix_fmt", "yuv420p", "-c:v", "libx264",
                "-c:a", "aac", file.getAbsolutePath());
        return file;
    }

    /** An image of one colour, e.g. "red" or "0x3366cc". */
    public static File image(File dir, String name, String color, int width, int height) {
        File file = new File(dir, name);
        dir.mkdirs();
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=" + color + ":s=" + width + "x" + height,
                "-frames:v", "1", file.getAbsolutePath());
        return file;
    }

    /** ffprobe's values for the entries, e.g. "stream=width,height" or "format=duration", joined by commas. */
    public static String probe(File file, String entries) {
        // With csv=p=0 each line holds only values, so "stream=width,height" gives "160,120" for a
        // 160x120 clip; splitting on whitespace and joining with commas folds several output lines
        // into one string. Only the first video stream is selected.
        return String.join(",", run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", entries,
                "-of", "csv=p=0", file.getAbsolutePath()).trim().split("\\s+"));
    }

    public static double duration(File file) {
        // The format duration is one number of seconds; if ffprobe prints no number, parsing
        // throws.
        return Double.parseDouble(probe(file, "format=duration"));
    }

    /** The path that the media store gives for the display name under the content uri, or null if it holds none. */
    public static File mediaStoreFile(Uri uri, String name) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri,
                new String[]{"_data"}, "_display_name = ?", new String[]{name}, null)) {
            // Only the first matching row counts; no row gives null.
            return cursor.moveToFirst() ? new File(cursor.getString(0)) : null;
        }
    }

    /** Runs the main looper, its clock going on, until the condition holds (background jobs included). */
    public static void await(BooleanSupplier condition, long timeoutMs) {
        // The deadline is wall-clock time, apart from the looper clock that idleMainLooper moves.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round advances the looper clock 100 ms so delayed posts fall due, then sleeps
            // 20 ms of real time for other threads; a condition already true on entry returns
            // without any idling.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static String run(String... command) {
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            // All output is read before waitFor, so a process that fills the pipe cannot stall;
            // redirectErrorStream puts the tool's errors into the same text.
            String out = new String(process.getInputStream().readAllBytes());
            // An AssertionError is not an Exception, so a failed exit check passes the catch below
            // unchanged and keeps its message.
            assertTrue(Arrays.toString(command) + ": " + out, process.waitFor() == 0);
            return out;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
