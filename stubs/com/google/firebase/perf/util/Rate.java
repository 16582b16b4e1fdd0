// Stand-in for Firebase Performance Monitoring (not served): a number of tokens per time unit.
package com.google.firebase.perf.util;

import java.util.concurrent.TimeUnit;

public class Rate {
    private final long numTokensPerTotalTime;
    private final long totalTime;
    private final TimeUnit timeUnit;

    public Rate(long numTokensPerTotalTime, long totalTime, TimeUnit timeUnit) {
        this.numTokensPerTotalTime = numTokensPerTotalTime;
        this.totalTime = totalTime;
        this.timeUnit = timeUnit;
    }

    /** Tokens allowed per second. */
    public double getTokensPerSeconds() {
        return (double) numTokensPerTotalTime / timeUnit.toSeconds(totalTime);
    }
}
