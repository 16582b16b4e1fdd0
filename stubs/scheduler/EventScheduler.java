// Stand-in for Google's datatransport runtime (not served), under the name the R8-merged code in
// app.ui.binding.ExecutorProviderFactory gives it: schedules an event by storing it and asking the
// work scheduler for an upload, on the given executor.
package scheduler;

import java.util.concurrent.Executor;

import events.EventSource;
import logging.EventLogger;
import settings.Config;
import storage.Repository;

public final class EventScheduler {
    private final Executor executor;
    private final EventSource backendRegistry;
    private final Config workScheduler;
    private final Repository eventStore;
    private final EventLogger guard;

    public EventScheduler(Executor executor, EventSource backendRegistry, Config workScheduler,
            Repository eventStore, EventLogger guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }

    /** Stores the event for the backend's transport context and schedules its upload. */
    public void schedule(String backendName, Object transportContext, Object event) {
        executor.execute(() -> {
            if (backendRegistry.get(backendName) == null) {
                return;
            }
            guard.runCriticalSection(() -> {
                eventStore.persist(transportContext, event);
                workScheduler.schedule(transportContext, 1);
                return null;
            });
        });
    }
}
