// Stand-in for Google's datatransport runtime (not served), under the name the R8-merged code in
// app.ui.binding.ExecutorProviderFactory gives it: a provider of one dependency (javax.inject.Provider).
package provision;

public interface ValueProvider<T> extends javax.inject.Provider<T> {
}
