// Stand-in for Google's datatransport runtime (not served), under the name the R8-merged code in
// app.ui.binding.ExecutorProviderFactory gives it: the registry of backends events are sent to.
package events;

public interface EventSource {
    /** The backend registered under the given name, or null if there is none. */
    Object get(String backendName);
}
