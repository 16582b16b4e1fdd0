package logging;

import android.util.Log;

import app.module.AppModule;

/**
 * Records non-fatal exceptions and breadcrumb messages for crash reports. The process-wide
 * instance is {@link AppModule#getFirebaseCrashlytics()}.
 */
public abstract class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    /**
     * The crash-report channel that breadcrumbs go to, as in {@code logger.crashlytics.log(msg)}.
     * It is this logger itself.
     */
    public final ErrorLogger crashlytics = this;

    /** Adds a breadcrumb message that accompanies the next recorded exception. */
    public abstract void log(String message);

    /** Records a non-fatal exception. */
    public abstract void recordException(Throwable throwable);

    /** Attaches a key-value pair to the crash reports, as in {@code logger.crashlytics.setCustomKey(key, value)}. */
    public abstract void setCustomKey(String key, String value);

    public void log(Throwable throwable) {
        recordException(throwable);
    }

    public void logException(Throwable throwable) {
        recordException(throwable);
    }

    public void record(Throwable throwable) {
        recordException(throwable);
    }

    /**
     * Records the message as a non-fatal IllegalStateException, so it carries the caller's stack
     * trace. Before AppModule is set up it only goes to logcat.
     */
    public static void logError(String message) {
        IllegalStateException error = new IllegalStateException(message);
        ErrorLogger logger = AppModule.firebaseCrashlytics;
        if (logger != null) {
            logger.recordException(error);
        } else {
            Log.e(TAG, message, error);
        }
    }
}
