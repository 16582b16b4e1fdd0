package com.ixtebex.settings;

import android.content.SharedPreferences;

/**
 * Sticker-panel preferences, read once when the keyboard settings are loaded (like the other
 * fields of KeyboardSettings, a change takes effect with the next settings load).
 */
public final class StickerSettings {

    /** Preference that turns the custom (user-made) sticker tab on or off. */
    public static final String CUSTOM_STICKERS_ENABLED_KEY = "custom_stickers_enabled";

    /** True when the custom sticker tab may be opened; on unless the user turned it off. */
    public final boolean customEnabled;

    public StickerSettings(SharedPreferences prefs) {
        this.customEnabled = prefs.getBoolean(CUSTOM_STICKERS_ENABLED_KEY, true);
        this.lastSuggestion = new StringPreference(prefs, LAST_SUGGESTION_KEY);
    }

    /** Preference holding the text of the last sticker suggestion shown in the suggestion strip. */
    public static final String LAST_SUGGESTION_KEY = "last_sticker_suggestion";

    /** The text of the last sticker suggestion shown; read and written through to the preferences. */
    public final StringPreference lastSuggestion;

    /** One string preference, read and written on every call (null when unset). */
    public static final class StringPreference {
        private final SharedPreferences prefs;
        private final String key;

        public StringPreference(SharedPreferences prefs, String key) {
            this.prefs = prefs;
            this.key = key;
        }

        public String get() {
            return prefs.getString(key, null);
        }

        public void set(String value) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
