package dictionaries;

import android.content.Context;

import app.common2.MainThreadUtils;

import dictionary.EnglishDictOption;

import java.util.Locale;

import userdict.UserHistoryDictionary;

/**
 * Holds the dictionaries of the locale the keyboard types in: the user history dictionary that
 * learns the typed words, and the English dictionary choice it was loaded with.
 */
public final class UserDictionaryProvider {

    /** Told on the main thread when one of the dictionaries has been loaded. */
    public interface Listener {
        /** name is the kind of dictionary that changed, "history" for the user history. */
        void onDictionaryChanged(String name);
    }

    /** Name passed to {@link Listener#onDictionaryChanged} for the user history dictionary. */
    public static final String HISTORY = "history";

    private static final UserDictionaryProvider INSTANCE = new UserDictionaryProvider();

    public static UserDictionaryProvider getInstance() {
        return INSTANCE;
    }

    private Locale locale;
    private UserHistoryDictionary userHistoryDictionary;
    private EnglishDictOption englishDictOption;

    private UserDictionaryProvider() {
    }

    /** The user history dictionary of the loaded locale; null before any locale is loaded. */
    public synchronized UserHistoryDictionary getUserHistoryDictionary() {
        return userHistoryDictionary;
    }

    /** The English dictionary choice of the last load; null before any load. */
    public synchronized EnglishDictOption getEnglishDictOption() {
        return englishDictOption;
    }

    /** Whether the dictionaries of locale are the ones loaded. */
    public synchronized boolean hasDictionary(Locale locale) {
        return locale != null && locale.equals(this.locale) && userHistoryDictionary != null;
    }

    /**
     * Loads the dictionaries of locale, replacing those of another locale. The user history
     * dictionary is loaded when usePersonalizedDicts is set (otherwise it is dropped); a loaded one
     * of the same locale is kept unless forceReload is set. listener is told of each dictionary once
     * it is ready.
     */
    public void loadDictionary(Context context, Locale locale, boolean useContactsDict,
            boolean usePersonalizedDicts, boolean forceReload, EnglishDictOption option,
            Listener listener) {
        UserHistoryDictionary dictionary;
        UserHistoryDictionary old = null;
        synchronized (this) {
            boolean sameLocale = locale.equals(this.locale);
            this.locale = locale;
            this.englishDictOption = option;
            if (!usePersonalizedDicts) {
                old = userHistoryDictionary;
                userHistoryDictionary = null;
                dictionary = null;
            } else if (sameLocale && userHistoryDictionary != null && !forceReload) {
                dictionary = userHistoryDictionary;
            } else {
                old = userHistoryDictionary;
                dictionary = new UserHistoryDictionary(context, locale);
                userHistoryDictionary = dictionary;
            }
        }
        if (old != null) {
            old.flush();
            old.close();
        }
        if (dictionary == null) {
            return;
        }
        dictionary.loadInitialAsync();
        if (listener != null) {
            // Queued after the load, so the listener hears of the dictionary once its words are read.
            dictionary.execute(() -> MainThreadUtils.mainHandler.post(
                    () -> listener.onDictionaryChanged(HISTORY)));
        }
    }
}
