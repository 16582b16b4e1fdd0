// Stand-in for Google's datatransport runtime (not served), under the name the R8-merged code in
// app.ui.binding.ExecutorProviderFactory gives it: the scheduler of upload work.
package settings;

public interface Config {
    /** Schedules an upload of the events of the given transport context, after the given attempt. */
    void schedule(Object transportContext, int attemptNumber);
}
