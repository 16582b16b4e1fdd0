// Stand-in for Firebase Performance Monitoring, which the Maven registry does not serve. Only the
// members the app calls: traces are timed on the device and written to the log, nothing is uploaded.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }
}
