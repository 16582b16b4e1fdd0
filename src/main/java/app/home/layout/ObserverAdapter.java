/*
 * Adapts a LayoutCallback to a LiveData Observer, forwarding each changed value to it.
 */
package app.home.layout;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;

public final class ObserverAdapter implements Observer, FunctionAdapter {
    public final LayoutCallback callback;

    @Override
    public final void onChanged(Object obj) {
        callback.invoke(obj);
    }

    public ObserverAdapter(LayoutCallback layoutCallback) {
        this.callback = layoutCallback;
    }

    /**
     * Equality and hashCode both follow the wrapped callback, so two adapters around the same
     * callback compare equal.
     */
    @Override
    public final boolean equals(Object other) {
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            return callback.equals(((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return callback.hashCode();
    }

    @Override
    public final kotlin.Function<?> getFunctionDelegate() {
        return callback;
    }
}
