// Stand-in for Dagger's runtime (not served): a provider generated for one binding.
package dagger.internal;

public interface Factory<T> extends javax.inject.Provider<T> {
}
