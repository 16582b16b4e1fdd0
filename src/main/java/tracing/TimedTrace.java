package tracing;

import com.google.firebase.perf.metrics.Trace;

/** A performance trace that is started, given attributes and stopped once. */
public class TimedTrace {
    public final Trace trace;

    public TimedTrace(Trace trace) {
        this.trace = trace;
    }

    public void start() {
        trace.start();
    }

    public void putAttribute(String name, String value) {
        trace.putAttribute(name, value);
    }

    public void stop() {
        trace.stop();
    }
}
