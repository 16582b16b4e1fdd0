package app.home.layout;

import androidx.lifecycle.l0_2;

/**
 * Observer wrapper whose equality and hash follow the wrapped callback, so adapters around equal
 * callbacks match as one observer.
 */
public final class ObserverAdapter implements l0_2, pu.g_2 {
    public final LayoutCallback callback;

    @Override
    public final void b(Object obj) {
        callback.b(obj);
    }

    public ObserverAdapter(LayoutCallback layoutCallback) {
        this.callback = layoutCallback;
    }

    @Override
    public final boolean equals(Object other) {
        if ((other instanceof l0_2) && (other instanceof pu.g_2)) {
            return callback.equals(((pu.g_2) other).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return callback.hashCode();
    }

    @Override
    public final au.f_2<?> a() {
        return callback;
    }
}
