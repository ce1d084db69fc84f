/*
 * Lets a saver hand a finished task to another thread to run.
 */
package saver;

/**
 * The app-wide video export helper (AppContext.SpeedVideoSaver): hands task results to the main
 * thread.
 */
public interface ExportHelper {
    void runOnUiThread(Runnable task);
}
