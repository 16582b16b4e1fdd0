package tracing;

import android.os.SystemClock;
import android.util.Log;

/** Logs how long the work between start and stop took. */
public final class TrackerImpl implements Tracker {
    private final String name;
    private long startMillis;

    public TrackerImpl(String name) {
        this.name = name;
    }

    public void start() {
        startMillis = SystemClock.elapsedRealtime();
    }

    public void stop() {
        Log.d("Tracker", name + " took " + (SystemClock.elapsedRealtime() - startMillis) + " ms");
    }
}
