package time;

import java.time.Instant;

/** Source of the current time; system reads the device's wall clock. */
public final class WallClock {
    public static final WallClock system = new WallClock();

    private WallClock() {
    }

    public Timestamp now() {
        Instant now = Instant.now();
        return new Timestamp(now.getEpochSecond(), now.getNano());
    }
}
