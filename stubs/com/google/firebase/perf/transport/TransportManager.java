// Stand-in for Firebase Performance Monitoring (not served): the state that the SDK's transport
// initializer (merged by R8 into app.speech.StartupTask) fills in, and the queue it drains.
package com.google.firebase.perf.transport;

import android.content.Context;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.perf.application.AppStateMonitor;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.v1.ApplicationInfo;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.TraceMetric;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class TransportManager {
    private static final TransportManager instance = new TransportManager();

    public FirebaseApp firebaseApp;
    public Context appContext;
    public String packageName;
    public ConfigResolver configResolver;
    public RateLimiter rateLimiter;
    public AppStateMonitor appStateMonitor;
    public Provider<TransportFactory> flgTransportFactoryProvider;
    public FlgTransport flgTransport;
    public ApplicationInfo.Builder applicationInfoBuilder;
    /** Metrics logged before initialization; sent once it is done. */
    public final ConcurrentLinkedQueue<PendingPerfEvent> pendingEventsQueue = new ConcurrentLinkedQueue<>();
    public final AtomicBoolean isTransportInitialized = new AtomicBoolean(false);
    public final ExecutorService executorService = Executors.newSingleThreadExecutor();

    public static TransportManager getInstance() {
        return instance;
    }

    /**
     * Sends a finished trace: queued while the transport is not initialized, else sent on the
     * transport's executor. (This stand-in does not send the process state.)
     */
    public void log(TraceMetric traceMetric, ApplicationProcessState appState) {
        PendingPerfEvent event = new PendingPerfEvent(traceMetric);
        if (!isTransportInitialized.get()) {
            pendingEventsQueue.add(event);
            return;
        }
        executorService.execute(() -> syncLog(event));
    }

    /** Sends a metric that waited in the queue, if the rate limiter lets it through. */
    public void syncLog(PendingPerfEvent event) {
        if (flgTransport != null && (rateLimiter == null || rateLimiter.tryAcquire())) {
            flgTransport.log(event.perfMetric);
        }
    }
}
