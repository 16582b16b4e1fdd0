// Stand-in for Google's datatransport runtime (not served), under the name the R8-merged code in
// app.ui.binding.ExecutorProviderFactory gives it: the store events wait in until they are uploaded.
package storage;

public interface Repository {
    /** Stores an event of the given transport context. */
    void persist(Object transportContext, Object event);
}
