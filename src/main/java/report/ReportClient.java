/*
 * Sends JSON reports as one HttpURLConnection POST each and keeps those whose send threw in a
 * shared static list. post() tries once. flushPending() takes a batch off the list under its lock,
 * sends it outside the lock and re-queues what fails.
 */
package report;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import sdk.ApmContext;
import sdk.ApmSettings;

/**
 * Posts reports (JSON bodies) over HTTP. A report that cannot reach its host is kept and sent again
 * by flushPending().
 */
public final class ReportClient {
    private static final String TAG = "ReportClient";
    /**
     * Scheme, host and port (e.g. "http://127.0.0.1:8080") that replace those of every report URL;
     * null keeps the URL's own. Set from the system property ApmSettings.HOST_PROPERTY.
     */
    public static volatile String host = System.getProperty(ApmSettings.HOST_PROPERTY);
    /**
     * Guarded by its own monitor; sends always happen outside that lock.
     */
    private static final List<Report> pending = new ArrayList<>();

    private ReportClient() {
    }

    public static Context getContext() {
        return ApmContext.context;
    }

    /**
     * Posts body to url, gzip-compressed when compress is true. Returns whether the host accepted it
     * (a 2xx answer); a report that failed to reach the host is kept for flushPending().
     */
    public static boolean post(String url, String body, boolean compress) {
        Report report = new Report(url, body, compress);
        try {
            // A non-2xx answer returns false without keeping the report; only an exception queues
            // it.
            return send(report);
        } catch (IOException e) {
            Log.w(TAG, "post to " + url + " failed, kept for later", e);
            synchronized (pending) {
                pending.add(report);
            }
            return false;
        }
    }

    /**
     * Posts at most max kept reports, oldest first; those that fail to reach the host again stay
     * kept. Returns how many were sent.
     */
    public static int flushPending(int max) {
        List<Report> reports;
        synchronized (pending) {
            // Copies the oldest min(max, size) reports: with 5 kept and max 3, the first 3 are
            // taken and 2 stay.
            reports = new ArrayList<>(pending.subList(0, Math.min(max, pending.size())));
            pending.removeAll(reports);
        }
        int sent = 0;
        for (Report report : reports) {
            try {
                // The result is ignored, so any answer that arrives, 2xx or not, counts as sent
                // and drops the report.
                send(report);
                sent++;
            } catch (IOException e) {
                synchronized (pending) {
                    // A failed report goes to the end, behind any added meanwhile, so the order
                    // shifts.
                    pending.add(report);
                }
            }
        }
        return sent;
    }

    // Returns whether the answer was 2xx; throws when the host could not be reached
    private static boolean send(Report report) throws IOException {
        URL url = new URL(report.url);
        // host is read once, so a concurrent change cannot split the null check from its use.
        String target = host;
        if (target != null) {
            // getFile keeps path and query and drops the fragment; resolved against target, the
            // request takes target's scheme, host and port.
            url = new URL(new URL(target), url.getFile());
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (report.compress) {
                connection.setRequestProperty("Content-Encoding", "gzip");
            }
            // The stream must close before the response code is read: for gzip, close writes the
            // trailer, and without it the body sent would be cut short.
            try (OutputStream out = report.compress
                    ? new GZIPOutputStream(connection.getOutputStream()) : connection.getOutputStream()) {
                out.write(report.body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } finally {
            connection.disconnect();
        }
    }

    private static final class Report {
        final String url;
        final String body;
        final boolean compress;

        Report(String url, String body, boolean compress) {
            this.url = url;
            this.body = body;
            this.compress = compress;
        }
    }
}
