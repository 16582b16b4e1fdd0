package logging;

import timber.log.Timber;

/** Thin wrapper over Timber for debug and error logging. */
public final class AppLogger {

    public static final AppLogger INSTANCE = new AppLogger();

    /** The same logger, for callers that write {@code AppLogger.tree.debug(...)}. */
    public static final AppLogger tree = INSTANCE;

    private AppLogger() {
    }

    public void log(String message) {
        Timber.d(message);
    }

    public void debug(String format, Object... args) {
        Timber.d(format, args);
    }

    public void error(Throwable throwable) {
        Timber.e(throwable);
    }

    /** Debug message with String.format-style arguments. */
    public static void log(String format, Object... args) {
        Timber.d(format, args);
    }

    public static void d(String message) {
        Timber.d(message);
    }

    public static void e(String message, Throwable throwable) {
        Timber.e(throwable, message);
    }
}
