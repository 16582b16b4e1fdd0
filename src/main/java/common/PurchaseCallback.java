package common;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.common2.CopyCallback;

/**
 * Passes a result on to callback only while owner is still alive. A result that arrives after the
 * owner (an activity or a fragment's view) is destroyed is dropped, so the callback never touches
 * a dead screen.
 */
public final class PurchaseCallback<T> implements ResultCallback<T> {
    public final LifecycleOwner owner;
    public final CopyCallback<T> callback;

    public PurchaseCallback(LifecycleOwner owner, CopyCallback<T> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void handle(T result) {
        if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            callback.accept(result);
        }
    }
}
