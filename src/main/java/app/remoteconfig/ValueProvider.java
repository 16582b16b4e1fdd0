/*
 * Supplies a value on demand; Experiment unwraps providers when normalizing variant maps.
 */
package app.remoteconfig;

public interface ValueProvider<T> {
    T getValue();
}
