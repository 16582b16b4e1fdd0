package app.evnefen;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that holds its owner weakly, so pending messages do not keep it alive.
 * Subclasses read the owner from {@link #reference} and drop messages once it is gone.
 */
public abstract class WeakHandler<T> extends Handler {
    public final WeakReference<T> reference;

    public WeakHandler(T owner) {
        super(Looper.getMainLooper());
        this.reference = new WeakReference<>(owner);
    }
}
