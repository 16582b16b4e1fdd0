package image.decode;

import android.util.Log;

/**
 * Logs invalid arguments and states that callers recover from (they go on with a fallback such
 * as null); only {@link #fail} throws.
 */
public final class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    /** Writes the message to logcat with the caller's stack trace. */
    public static void log(String message) {
        Log.e(TAG, message, new IllegalArgumentException(message));
    }

    /** Records the message as a non-fatal error in the crash log. */
    public static void logError(String message) {
        logging.ErrorLogger.logError(message);
    }

    /** Records the message as a non-fatal error in the crash log. */
    public static void report(String message) {
        logging.ErrorLogger.logError(message);
    }

    /** Throws an IllegalStateException for a state that should be unreachable. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
