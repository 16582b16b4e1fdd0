/*
 * Produces a vector animation spec for any value converter it is given.
 */
package app.runtime;

public interface TrackFactory<T> {
    <V extends ValueVector> VectorAnimationSpec<V> createSpec(ValueConverter<T, V> converter);
}
