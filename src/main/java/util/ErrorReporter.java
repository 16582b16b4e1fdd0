package util;

import kotlin.NoWhenBranchMatchedException;

import logging.ErrorLogger;

/**
 * Error helpers. The report methods record the problem and return, so callers go on with their
 * fallback (usually null); the fail and throw methods do not return.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    /** Records the message as a non-fatal error and returns. */
    public static void report(String message) {
        ErrorLogger.logError(message);
    }

    /** Records an unexpected state (e.g. an unhandled enum value) and returns. */
    public static void report() {
        ErrorLogger.logError("Unexpected state");
    }

    /** Records that a required view, e.g. "rootView", was missing, and returns. */
    public static void reportMissingView(String viewName) {
        ErrorLogger.logError("Missing required view: " + viewName);
    }

    /** Throws a NullPointerException with the message, as generated view bindings do. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    /** Throws for a value that no branch of an exhaustive when/switch handles. */
    public static void throwNoWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }
}
