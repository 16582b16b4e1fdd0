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
    }
}
