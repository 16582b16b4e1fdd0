// Stand-in for Firebase Performance Monitoring's protos (not served): the session a metric was taken in.
package com.google.firebase.perf.v1;

public final class PerfSession {
    public final String sessionId;

    public PerfSession(String sessionId) {
        this.sessionId = sessionId;
    }
}
