// Stand-in for Firebase Performance Monitoring (not served): TransportManager's task that sends one
// queued metric on its executor (kind 0; the SDK's other task kinds are not used here).
package perf;

import com.google.firebase.perf.transport.PendingPerfEvent;
import com.google.firebase.perf.transport.TransportManager;

public final class PerfTaskRunnable implements Runnable {
    private final TransportManager transportManager;
    private final int kind;
    private final PendingPerfEvent event;

    public PerfTaskRunnable(TransportManager transportManager, int kind, PendingPerfEvent event) {
        this.transportManager = transportManager;
        this.kind = kind;
        this.event = event;
    }

    @Override
    public void run() {
        if (kind == 0) {
            transportManager.syncLog(event);
        }
    }
}
