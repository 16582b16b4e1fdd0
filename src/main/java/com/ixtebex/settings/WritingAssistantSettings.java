package com.ixtebex.settings;

import android.content.SharedPreferences;

/**
 * Writing assistant preferences, read once when the keyboard settings are loaded.
 */
public final class WritingAssistantSettings {

    /** Preference set once the "type here" tooltip of the writing assistant has been shown. */
    public static final String TYPING_TOOLTIP_SHOWN_KEY = "writing_assistant_typing_tooltip_shown";

    private final SharedPreferences prefs;

    /** True once the typing tooltip has been shown; it is shown only the first time. */
    public boolean typingTooltipShown;

    public WritingAssistantSettings(SharedPreferences prefs) {
        this.prefs = prefs;
        this.typingTooltipShown = prefs.getBoolean(TYPING_TOOLTIP_SHOWN_KEY, false);
    }

    /** Records that the typing tooltip has been shown, here and in the preferences. */
    public void markTypingTooltipShown() {
        typingTooltipShown = true;
        prefs.edit().putBoolean(TYPING_TOOLTIP_SHOWN_KEY, true).apply();
    }
}
