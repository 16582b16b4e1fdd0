package locale;

import java.util.Locale;

import locales.AppLocales;

/** Fixed locales of the keyboard. */
public final class LocaleConstants {
    /** The English typing locale ({@link AppLocales#getLocale()}), whose dictionaries hold the user's English words. */
    public static final Locale defaultLocale = AppLocales.getLocale();

    private LocaleConstants() {
    }
}
