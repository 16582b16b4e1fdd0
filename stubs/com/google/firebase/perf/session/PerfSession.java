// Stand-in for Firebase Performance Monitoring (not served): the current performance session and when it began.
package com.google.firebase.perf.session;

import com.google.firebase.perf.util.Timer;

import java.util.UUID;

public class PerfSession {
    private final String sessionId;
    private final Timer creationTime;

    public PerfSession(String sessionId, Timer creationTime) {
        this.sessionId = sessionId;
        this.creationTime = creationTime;
    }

    /** A new session with a random id, starting now. */
    public static PerfSession createWithId() {
        return new PerfSession(UUID.randomUUID().toString().replace("-", ""), new Timer());
    }

    public String sessionId() {
        return sessionId;
    }

    public Timer getTimer() {
        return creationTime;
    }

    /** The session as sent with a metric. */
    public com.google.firebase.perf.v1.PerfSession build() {
        return new com.google.firebase.perf.v1.PerfSession(sessionId);
    }
}
