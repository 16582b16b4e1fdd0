// Stand-in for Firebase Performance Monitoring (not served): a token bucket that limits how many
// events per minute the transport sends.
package com.google.firebase.perf.transport;

import android.content.Context;
import android.os.SystemClock;

import com.google.firebase.perf.util.Rate;

public final class RateLimiter {
    private final Rate rate;
    private final double capacity;
    private double tokens;
    private long lastRefillMillis;

    public RateLimiter(Context context, Rate rate) {
        this.rate = rate;
        this.capacity = Math.max(1d, rate.getTokensPerSeconds() * 60d);
        this.tokens = capacity;
        this.lastRefillMillis = SystemClock.elapsedRealtime();
    }

    /** Takes one token if one is left after refilling for the time passed. */
    public synchronized boolean tryAcquire() {
        long now = SystemClock.elapsedRealtime();
        tokens = Math.min(capacity, tokens + (now - lastRefillMillis) / 1000d * rate.getTokensPerSeconds());
        lastRefillMillis = now;
        if (tokens >= 1d) {
            tokens -= 1d;
            return true;
        }
        return false;
    }
}
