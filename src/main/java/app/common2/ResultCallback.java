package app.common2;

import app.handwriting.MainThreadTask;

/**
 * Hands results to a {@link CopyCallback} on the main thread, whichever thread they arrive on.
 */
public final class ResultCallback<T> {

    /** Kind of {@link MainThreadTask} that passes its argument to {@link #delegate}. */
    private static final int DELIVER_TASK = 3;

    public final CopyCallback<T> delegate;

    public ResultCallback(CopyCallback<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * Posts result to the main thread, where it is passed to the delegate. Delivery is always
     * deferred, so callers may keep iterating their own state while results are handed out.
     */
    public final void onResult(T result) {
        MainThreadUtils.mainHandler.post(new MainThreadTask(this, DELIVER_TASK, result));
    }

    public final void accept(T result) {
        onResult(result);
    }

    public final void deliver(T result) {
        onResult(result);
    }
}
