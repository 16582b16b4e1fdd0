package image.decode;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.module.AppModule;

public final class Assertions {

    private Assertions() {
    }

    /**
     * A failed assertion. Debuggable builds throw an IllegalStateException; release builds record
     * it as a non-fatal error and return, so callers must handle the failure themselves.
     */
    public static void fail(String message) {
        if (isDebuggable()) {
            throw new IllegalStateException(message);
        }
        logging.ErrorLogger.logError(message);
    }

    private static boolean isDebuggable() {
        Context context = AppModule.appContext;
        return context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
