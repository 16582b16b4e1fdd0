package app.perf;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

/** A named performance trace, started and stopped around the work it measures. */
public class PerformanceTrace {
    private final Trace trace;

    public PerformanceTrace(FirebasePerformance performance, String name) {
        this.trace = performance.newTrace(name);
    }

    public void start() {
        trace.start();
    }

    public void stop() {
        trace.stop();
    }
}
