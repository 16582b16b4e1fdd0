// Stand-in for Firebase Performance Monitoring (not served): the times of the app's start (first activity's
// onCreate, onStart and onResume) that the app start traces are built from.
package com.google.firebase.perf.metrics;

import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.TraceMetric;

public class AppStartTrace {
    /** When the SDK's classes were loaded: the start time if the process start time is unknown. */
    public static final Timer PERF_CLASS_LOAD_TIME = new Timer();

    public final TransportManager transportManager;
    public Timer onCreateTime;
    /** Not recorded in every start, so it may stay null. */
    public Timer onStartTime;
    public Timer onResumeTime;
    public Timer preDrawPostAtFrontOfQueueTime;
    /** The session the start belongs to. */
    public PerfSession startSession;
    /** The experimental time-to-initial-display trace; sub-traces are added as they are measured. */
    public final TraceMetric.Builder experimentTtid = TraceMetric.newBuilder().setName("_experiment_app_start_ttid");

    public AppStartTrace(TransportManager transportManager) {
        this.transportManager = transportManager;
    }

    /** The process start time where the platform reports it (API 24+), else PERF_CLASS_LOAD_TIME. */
    public Timer getStartTimerCompat() {
        if (Build.VERSION.SDK_INT >= 24) {
            long startElapsedMicros = Process.getStartElapsedRealtime() * 1000L;
            long nowElapsedMicros = SystemClock.elapsedRealtimeNanos() / 1000L;
            long nowWallMicros = System.currentTimeMillis() * 1000L;
            return new Timer(nowWallMicros - (nowElapsedMicros - startElapsedMicros), startElapsedMicros);
        }
        return PERF_CLASS_LOAD_TIME;
    }

    /** Sends an experiment trace as it stands. */
    public void logExperimentTrace(TraceMetric.Builder metric) {
        transportManager.log(metric.build(), ApplicationProcessState.FOREGROUND_BACKGROUND);
    }
}
