package perf;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

/** Makes the performance traces that are sent with the app's performance data. */
public final class TraceClient {

    public Trace newTrace(String name) {
        return FirebasePerformance.getInstance().newTrace(name);
    }
}
