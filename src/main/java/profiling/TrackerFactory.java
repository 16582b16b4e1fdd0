package profiling;

import tracing.Tracker;
import tracing.TrackerImpl;

public final class TrackerFactory {

    private TrackerFactory() {
    }

    /** A tracker named after owner's class when enabled and debugTrace are both set, else null. */
    public static Tracker create(Object owner, boolean enabled, boolean debugTrace) {
        return enabled && debugTrace ? new TrackerImpl(owner.getClass().getSimpleName()) : null;
    }
}
