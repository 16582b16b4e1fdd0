package app.common2;

/**
 * Allows editor actions again after the debounce delay expires.
 */
public final class DebounceResetRunnable implements Runnable {

    @Override
    public final void run() {
        // Posted after each accepted action; reopens the shared gate.
        DebouncingEditorActionListener.actionAllowed = true;
    }
}
