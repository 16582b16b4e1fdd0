package time;

/** A point in time as whole seconds since the epoch plus the nanoseconds within that second. */
public final class Timestamp {
    public final long epochSeconds;

    /** 0 to 999,999,999. */
    public final int nanos;

    public Timestamp(long epochSeconds, int nanos) {
        this.epochSeconds = epochSeconds;
        this.nanos = nanos;
    }

    public static final class Factory {
        private Factory() {
        }

        /** The timestamp of the given milliseconds since the epoch. */
        public static Timestamp of(long epochMillis) {
            return new Timestamp(Math.floorDiv(epochMillis, 1000L),
                    (int) Math.floorMod(epochMillis, 1000L) * 1_000_000);
        }
    }
}
