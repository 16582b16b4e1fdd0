/*
 * Keeps one eagerly created PerfMonitor, so every getInstance caller shares the same TraceClient.
 */
package monitoring;

import perf.TraceClient;

public final class PerfMonitor {
    private static final PerfMonitor INSTANCE = new PerfMonitor();

    public final TraceClient client = new TraceClient();

    public static PerfMonitor getInstance() {
        return INSTANCE;
    }
}
