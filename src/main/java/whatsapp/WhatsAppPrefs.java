package whatsapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The preference file the recent WhatsApp sticker list was first kept in (the app's default
 * preferences); newer versions keep it in the settings cache and move it over on load.
 */
public final class WhatsAppPrefs {
    private WhatsAppPrefs() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
