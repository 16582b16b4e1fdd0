package time;

import java.util.concurrent.TimeUnit;

/** Units a duration can be built from or read in; each maps to the java.util.concurrent unit. */
public enum TimeUnitKind {
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MICROSECONDS(TimeUnit.MICROSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES),
    HOURS(TimeUnit.HOURS),
    DAYS(TimeUnit.DAYS);

    public final TimeUnit unit;

    TimeUnitKind(TimeUnit unit) {
        this.unit = unit;
    }
}
