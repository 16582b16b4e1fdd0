package time;

/** Elapsed-time arithmetic against the current wall clock. */
public final class TimeUtils {
    private TimeUtils() {
    }

    /**
     * Whole units elapsed from startMillis until now, rounded toward zero; with unitMillis
     * 86400000 (one day) this is the number of days since startMillis.
     */
    public static long diffDays(long startMillis, long unitMillis) {
        return (System.currentTimeMillis() - startMillis) / unitMillis;
    }

    /** The same count as {@link #diffDays}: whole units elapsed since startMillis. */
    public static long daysSince(long startMillis, long unitMillis) {
        return diffDays(startMillis, unitMillis);
    }
}
