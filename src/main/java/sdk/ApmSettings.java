/*
 * Lets a system property override where reports go, applied each time refresh() runs.
 */
package sdk;

import report.ReportClient;

// The APM SDK's settings; the report host is read from the system property HOST_PROPERTY
public final class ApmSettings {
    public static final String HOST_PROPERTY = "report.host";

    // Reloads the settings before a report is sent: a report host set as a property replaces the current one
    public void refresh() {
        String host = System.getProperty(HOST_PROPERTY);
        // A missing or empty property leaves ReportClient.host exactly as it was.
        if (host != null && !host.isEmpty()) {
            ReportClient.host = host;
        }
    }
}
