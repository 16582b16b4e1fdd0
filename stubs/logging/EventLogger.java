// Stand-in for Google's datatransport runtime (not served), under the name the R8-merged code in
// app.ui.binding.ExecutorProviderFactory gives it: the guard that serializes access to the event store.
package logging;

import java.util.concurrent.Callable;

public interface EventLogger {
    /** Runs the work while holding the store's lock and returns its result. */
    <T> T runCriticalSection(Callable<T> work);
}
