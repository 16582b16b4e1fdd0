package tracing;

import perf.TraceClient;

/** Times one suggestion lookup under the given trace name. */
public final class LookupTask extends TimedTrace {

    public LookupTask(TraceClient client, String name) {
        super(client.newTrace(name));
    }
}
