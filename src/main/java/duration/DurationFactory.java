package duration;

import java.util.concurrent.TimeUnit;

import time.TimeUnitKind;

/** Builds durations as nanosecond counts (see time.Durations); values too large saturate to infinite. */
public final class DurationFactory {
    private DurationFactory() {
    }

    public static long fromLong(long value, TimeUnitKind unit) {
        long nanos = TimeUnit.NANOSECONDS.convert(value, unit.unit);
        // convert saturates to Long.MAX_VALUE / Long.MIN_VALUE, which Durations reads as infinite.
        return nanos;
    }

    public static long fromInt(int value, TimeUnitKind unit) {
        return fromLong(value, unit);
    }
}
