package com.ixtebex.settings;

import android.content.SharedPreferences;

/**
 * Appearance preferences, read once when the keyboard settings are loaded.
 */
public final class AppearanceSettings {

    /** Whether the high contrast mode is on (set through SettingsStore.setHighContrastMode). */
    public final boolean highContrast;

    public AppearanceSettings(SharedPreferences prefs) {
        this.highContrast = prefs.getBoolean("high_contrast_mode", false);
    }
}
