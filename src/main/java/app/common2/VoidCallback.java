package app.common2;

/**
 * Runs a {@link Callback} on the main thread, whichever thread it is called from.
 */
public final class VoidCallback {

    public final Callback delegate;

    public VoidCallback(Callback delegate) {
        this.delegate = delegate;
    }

    /**
     * Posts the delegate to the main thread, where it runs.
     */
    public final void call() {
        MainThreadUtils.mainHandler.post(delegate::run);
    }

    public final void invoke() {
        call();
    }
}
