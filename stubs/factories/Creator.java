// Stand-in for Dagger's runtime (not served), under the name the R8-merged code in
// app.ui.binding.ExecutorProviderFactory gives it: a generated factory (dagger.internal.Factory).
package factories;

public interface Creator<T> extends dagger.internal.Factory<T> {
}
