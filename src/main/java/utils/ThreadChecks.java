package utils;

import android.os.Looper;

public final class ThreadChecks {

    private ThreadChecks() {
    }

    /** Throws IllegalStateException with message when called off the main thread. */
    public static void assertMainThread(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
