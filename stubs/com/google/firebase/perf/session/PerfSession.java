// Stand-in for Firebase Performance Monitoring (not served): the current performance session and when it began.
package com.google.firebase.perf.session;

import com.google.firebase.perf.util.Timer;


public class PerfSession {
    private final String sessionId;
    private final Timer creationTime;

    public PerfSession(String sessionId, Timer creationTime) {
        this.sessionId = sessionId;
        this.creationTime = creationTime;
    }

    public String sessionId() {
        return sessionId;
    }

    /** The session as sent with a metric. */
    public com.google.firebase.perf.v1.PerfSession build() {
        return new com.google.firebase.perf.v1.PerfSession(sessionId);
    }
}
