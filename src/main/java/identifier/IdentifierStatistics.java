/*
 * Holds twelve process-wide counters, four for each id kind, and turns one kind's four counts into
 * the text the provider stores.
 */
package identifier;

/**
 * Per-process counters of the OAID, VAID and AAID lookups (query on every call, hit or miss by
 * result, error on an exception). A BackgroundTask of kind 8 writes them to the id provider through
 * providerClient and resets them.
 */
public final class IdentifierStatistics {
    public static int oaidQueryCount;
    public static int oaidHitCount;
    public static int oaidMissCount;
    public static int oaidErrorCount;
    public static int vaidQueryCount;
    public static int vaidHitCount;
    public static int vaidMissCount;
    public static int vaidErrorCount;
    public static int aaidQueryCount;
    public static int aaidHitCount;
    public static int aaidMissCount;
    public static int aaidErrorCount;
    // Null until the SDK is initialised
    public static IdentifierClient providerClient;

    // Static access to statistics' format(...)
    public static String formatCounts(IdentifierStatistics statistics, int query, int hit, int miss, int error) {
        // statistics must be non-null even though format reads no instance state, since format is
        // an instance method.
        return statistics.format(query, hit, miss, error);
    }

    // The provider's form of one id's counters: "query,hit;miss,error", e.g. "2,1;0,0"
    private String format(int query, int hit, int miss, int error) {
        // Counts 5, 3, 1 and 1 give "5,3;1,1"; negative numbers are written with their minus sign.
        return query + "," + hit + ";" + miss + "," + error;
    }
}
