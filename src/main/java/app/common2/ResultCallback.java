package app.common2;

/**
 * Hands results to a {@link CopyCallback} on the main thread, whichever thread they arrive on.
 */
public final class ResultCallback<T> {

    public final CopyCallback<T> delegate;

    public ResultCallback(CopyCallback<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * Posts result to the main thread, where it is passed to the delegate. Delivery is always
     * deferred, so callers may keep iterating their own state while results are handed out.
     */
    public final void onResult(T result) {
        MainThreadUtils.mainHandler.post(() -> delegate.accept(result));
    }

    public final void accept(T result) {
        onResult(result);
    }

    public final void deliver(T result) {
        onResult(result);
    }
}
