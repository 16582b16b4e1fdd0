package app.performance;

import com.google.firebase.perf.FirebasePerformance;

/** The process-wide performance monitoring handle that AppModule holds. */
public final class PerformanceMonitor {
    public final FirebasePerformance performance;

    public PerformanceMonitor(FirebasePerformance performance) {
        this.performance = performance;
    }
}
