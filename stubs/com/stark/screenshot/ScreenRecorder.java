// Stand-in for the screen recording library's recorder (com.stark.screenshot): state, listeners, elapsed time.
package com.stark.screenshot;

import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Process-wide recorder state. ScreenRecordService moves it; listeners are told on the main thread. */
public class ScreenRecorder {
    public static final int STATE_IDLE = 1;
    public static final int STATE_RECORDING = 2;
    public static final int STATE_SAVING = 3;

    private static final ScreenRecorder INSTANCE = new ScreenRecorder();

    public int state = STATE_IDLE;
    private long startTime;
    private final List<RecordStateListener> listeners = new CopyOnWriteArrayList<>();

    public static ScreenRecorder getInstance() {
        return INSTANCE;
    }

    public void addListener(RecordStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(RecordStateListener listener) {
        listeners.remove(listener);
    }

    /** Milliseconds recorded so far; 0 when not recording. */
    public long getDuration() {
        return state == STATE_RECORDING ? SystemClock.elapsedRealtime() - startTime : 0;
    }

    boolean start() {
        if (state != STATE_IDLE) {
            return false;
        }
        state = STATE_RECORDING;
        startTime = SystemClock.elapsedRealtime();
        for (RecordStateListener listener : listeners) {
            listener.onStartRecord();
        }
        return true;
    }

    /** Ends the recording and returns its length in ms, or -1 when none was running. */
    long stop() {
        if (state != STATE_RECORDING) {
            return -1;
        }
        long duration = getDuration();
        state = STATE_SAVING;
        return duration;
    }

    void saved(String path) {
        state = STATE_IDLE;
        for (RecordStateListener listener : listeners) {
            listener.onStopRecord(path);
        }
    }
}
