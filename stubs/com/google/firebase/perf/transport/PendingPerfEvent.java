// Stand-in for Firebase Performance Monitoring (not served): a metric queued until the transport is
// initialized.
package com.google.firebase.perf.transport;

public final class PendingPerfEvent {
    /** The metric to send, as built by the caller. */
    public final Object perfMetric;

    public PendingPerfEvent(Object perfMetric) {
        this.perfMetric = perfMetric;
    }
}
