// Stand-in for Firebase Performance Monitoring (not served): the transport metrics are sent through
// under a log source name; without the datatransport backend it writes them to the log.
package com.google.firebase.perf.transport;

import android.util.Log;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;

public final class FlgTransport {
    private final Provider<TransportFactory> transportFactoryProvider;
    private final String logSourceName;

    public FlgTransport(Provider<TransportFactory> transportFactoryProvider, String logSourceName) {
        this.transportFactoryProvider = transportFactoryProvider;
        this.logSourceName = logSourceName;
    }

    /** Sends one metric. */
    public void log(Object perfMetric) {
        Log.d("FirebasePerformance", logSourceName + ": " + perfMetric);
    }
}
