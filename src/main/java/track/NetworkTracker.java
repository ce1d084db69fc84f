/*
 * Holds the last reported network state in static fields shared by every tracker, while each
 * tracker keeps its own upload limit and offline policy. onNetworkAvailable() stores the state and
 * its time under the class lock. sync() snapshots both under that same lock, persists them when a
 * Context is set, and then may flush kept reports through ReportClient. getInstance() lazily
 * creates the shared tracker with a limit of 5 and no flushing while offline.
 */
package track;

import android.content.Context;
import android.content.SharedPreferences;

import report.ReportClient;

/**
 * Tracks whether the network is available. Every tracker reports to the same state, which the
 * process-wide instance's sync() records in the app's preferences; while the network is available,
 * sync() also sends the reports that could not be posted before.
 */
public final class NetworkTracker {
    public static final String PREFS_NAME = "network_tracker";
    public static final String KEY_AVAILABLE = "available";
    public static final String KEY_CHECKED_AT = "checked_at";

    private static NetworkTracker instance;
    // The last reported state, shared by every tracker; guarded by NetworkTracker.class
    private static boolean networkAvailable;
    private static long checkedAtMillis;

    /**
     * Public and mutable; getInstance() fills it only while it is null, so a Context that is
     * already set is never replaced there.
     */
    public Context context;
    // Most kept reports one sync() sends
    private final int maxUploads;
    // Whether sync() sends kept reports even while the network is reported unavailable
    private final boolean uploadWhenUnavailable;

    public NetworkTracker(int maxUploads, boolean uploadWhenUnavailable) {
        this.maxUploads = maxUploads;
        this.uploadWhenUnavailable = uploadWhenUnavailable;
    }

    // The process-wide tracker, bound to the application Context of the first non-null context
    public static synchronized NetworkTracker getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkTracker(5, false);
        }
        if (instance.context == null && context != null) {
            // Falls back to the given Context when getApplicationContext() returns null.
            Context app = context.getApplicationContext();
            instance.context = app != null ? app : context;
        }
        return instance;
    }

    public void onNetworkAvailable(boolean available) {
        synchronized (NetworkTracker.class) {
            networkAvailable = available;
            checkedAtMillis = System.currentTimeMillis();
        }
    }

    // Records the last reported state, then sends kept reports if the network is available
    public void sync() {
        boolean available;
        long checkedAt;
        synchronized (NetworkTracker.class) {
            // Both fields are read in one locked block, so the time always belongs to the same
            // report as the flag.
            available = networkAvailable;
            checkedAt = checkedAtMillis;
        }
        // Without a Context nothing is persisted, but the flush below can still run.
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            prefs.edit().putBoolean(KEY_AVAILABLE, available).putLong(KEY_CHECKED_AT, checkedAt).apply();
        }
        if (available || uploadWhenUnavailable) {
            ReportClient.flushPending(maxUploads);
        }
    }
}
