package app.common2;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Utilities for checking thread context and executing tasks on the main thread.
 */
public final class MainThreadUtils {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Passes the message to Assertions when the caller is not on the main thread.
     * Does nothing when already on the main thread.
     */
    public static final void checkMainThread(String errorMessage) {
        if (!isMainThread()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    public static final boolean isMainThread() {
        // A thread without a Looper gets null here and so counts as off the main thread.
        return Intrinsics.areEqual(Looper.myLooper(),
                Looper.getMainLooper());
    }

    public static final void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            // On the main thread this runs synchronously. Otherwise it is queued, so it may not
            // have run when this returns.
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
