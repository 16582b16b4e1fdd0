package typedwords;

import android.content.Context;

import app.module.AppModule;

/**
 * Owner of the "TYPED_WORDS" preference file, where the order of native word suggestions learnt
 * from the user's choices is kept. Opened through the application context, so it outlives any
 * screen.
 */
public final class TypedWordsStore {

    /** Name of the preference file holding the typed words. */
    public static final String PREFS_NAME = "TYPED_WORDS";

    private static volatile TypedWordsStore instance;

    public final Context appContext;

    public TypedWordsStore(Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The app-wide store, built on first use from the application context. */
    public static TypedWordsStore getInstance() {
        TypedWordsStore result = instance;
        if (result == null) {
            synchronized (TypedWordsStore.class) {
                result = instance;
                if (result == null) {
                    result = new TypedWordsStore(AppModule.getAppContext());
                    instance = result;
                }
            }
        }
        return result;
    }
}
