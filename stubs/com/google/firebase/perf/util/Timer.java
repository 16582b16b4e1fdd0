// Stand-in for Firebase Performance Monitoring (not served): a point in time, as wall clock and as elapsed realtime.
package com.google.firebase.perf.util;

import android.os.SystemClock;

public class Timer {
    private final long wallClockMicros;
    private final long elapsedRealtimeMicros;

    /** The current time. */
    public Timer() {
        this(System.currentTimeMillis() * 1000L, SystemClock.elapsedRealtimeNanos() / 1000L);
    }

    public Timer(long wallClockMicros, long elapsedRealtimeMicros) {
        this.wallClockMicros = wallClockMicros;
        this.elapsedRealtimeMicros = elapsedRealtimeMicros;
    }

    /** Wall-clock time of this point, in microseconds since the epoch. */
    public long getMicros() {
        return wallClockMicros;
    }

    /** Microseconds from this point to {@code end}, on the monotonic clock. */
    public long getDurationMicros(Timer end) {
        return end.elapsedRealtimeMicros - elapsedRealtimeMicros;
    }
}
