package common;

/**
 * Receives the final result of an asynchronous operation (for example a purchase flow), after the
 * intermediate consumers have logged it.
 */
public interface ResultCallback<T> {
    void handle(T result);
}
