package app.logging.storage;

import android.content.Context;

import app.module.AppModule;

/** Keeps the last logged entry per name in the app's "log_store" preferences. */
public final class LogStore {
    public static final String PREFS_NAME = "log_store";

    private LogStore() {
    }

    public static void put(String name, String entry) {
        AppModule.getAppContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(name, entry)
                .apply();
    }
}
