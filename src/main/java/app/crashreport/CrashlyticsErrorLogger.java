package app.crashreport;

import android.util.Log;

import logging.ErrorLogger;

/**
 * The app's crash logger. Firebase Crashlytics is not available, so breadcrumbs and non-fatal
 * exceptions are written to logcat and nothing is kept.
 */
public class CrashlyticsErrorLogger extends ErrorLogger {

    private static final String TAG = "Crashlytics";

    @Override
    public void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    @Override
    public void setCustomKey(String key, String value) {
        Log.i(TAG, "Custom key " + key + " = " + value);
    }

    @Override
    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "recordException called with null");
            return;
        }
        Log.e(TAG, "Non-fatal exception: " + throwable, throwable);
    }
}
