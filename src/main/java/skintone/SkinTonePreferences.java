package skintone;

import android.content.Context;
import android.content.SharedPreferences;

import app.module.AppModule;

import model.Emoji;

/**
 * The skin tone the user last picked for each emoji, stored as the full variant under the emoji's
 * base text.
 */
public final class SkinTonePreferences {

    public static final String PREFS_NAME = "emoji_skin_tones";

    private SkinTonePreferences() {
    }

    private static SharedPreferences prefs() {
        return AppModule.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean supportsSkinTone(Emoji emoji) {
        return emoji != null && emoji.supportsSkinTone();
    }

    /** Remembers variant as the form to show for the emoji whose base text is baseText. */
    public static void saveSkinTone(String baseText, String variant) {
        prefs().edit().putString(baseText, variant).apply();
    }

    /** The saved variant for baseText, or null when the user never picked one. */
    public static String getSkinTone(String baseText) {
        return prefs().getString(baseText, null);
    }
}
