package time;

/**
 * Operations on durations held as a long count of nanoseconds (built by duration.DurationFactory).
 * Long.MAX_VALUE and Long.MIN_VALUE stand for the positive and negative infinite durations; a sum
 * that overflows saturates to them.
 */
public final class Durations {
    public static final long INFINITE = Long.MAX_VALUE;
    public static final long NEG_INFINITE = Long.MIN_VALUE;

    private Durations() {
    }

    public static boolean isInfinite(long duration) {
        return duration == INFINITE || duration == NEG_INFINITE;
    }

    public static long plus(long a, long b) {
        if (isInfinite(a)) return a;
        if (isInfinite(b)) return b;
        long sum = a + b;
        // Overflow only when both have the same sign and the sum's sign differs.
        if (((a ^ sum) & (b ^ sum)) < 0) {
            return a < 0 ? NEG_INFINITE : INFINITE;
        }
        return sum;
    }

    /** Whole units in the duration, rounded toward zero; an infinite duration gives Long.MAX/MIN_VALUE. */
    public static long inWhole(long duration, TimeUnitKind unit) {
        if (duration == INFINITE) return Long.MAX_VALUE;
        if (duration == NEG_INFINITE) return Long.MIN_VALUE;
        return unit.unit.convert(duration, java.util.concurrent.TimeUnit.NANOSECONDS);
    }
}
