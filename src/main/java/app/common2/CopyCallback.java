package app.common2;

/** A callback that takes one value. */
public interface CopyCallback<T> {
    void accept(T value);
}
