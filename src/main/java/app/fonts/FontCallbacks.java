/*
 * Picks one of three one-argument callbacks by kind. Kind 0 returns a Font's id. Kind 1 records a
 * sync response JSON object into SettingsStore's cachePrefs, then calls
 * KeyboardActiveAnalytics.syncFcmToken. Any other kind adds an optional "Z" element to a date-time
 * format builder. FontListBuilder wraps kind 0 in ListItemMapper, so a list index becomes a font
 * id.
 */
package app.fonts;

import app.analytics2.KeyboardActiveAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.ixtebex.media.senders.MediaTaskLambda;
import com.ixtebex.settings.SettingsStore;

import java.util.Locale;

import kotlinx.datetime.format.DateTimeFormatBuilder;
import kotlinx.datetime.format.DateTimeFormatBuilderKt;

import timber.log.Timber;

import org.json.JSONObject;

public final class FontCallbacks implements Function1 {
    public final int kind;

    public FontCallbacks(int kindValue) {
        kind = kindValue;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                Font font = (Font) obj;
                font.getClass();
                return font.getId();
            }
            case 1: {
                JSONObject jSONObject = (JSONObject) obj;
                Timber.Forest.d("Sync SUCCESS");
                SettingsStore settingsStore = SettingsStore.instance;
                String strOptString = jSONObject.optString("attribution_info");
                // A missing or empty attribution_info is stored as null, which SharedPreferences
                // treats as removing the key.
                String str = strOptString.length() == 0 ? null : strOptString;
                settingsStore.cachePrefs.edit().putString("install_attribution_info", str).apply();
                String strOptString2 = jSONObject.optString("country");
                if (strOptString2 != null && !strOptString2.isEmpty()) {
                    // Locale.ROOT keeps the upper-casing independent of the device locale, so "in"
                    // becomes "IN" even where the default locale maps i to a dotted capital.
                    settingsStore.cachePrefs.edit().putString("ip_country", strOptString2.toUpperCase(Locale.ROOT)).apply();
                }
                // Each value is saved through its own apply(), and this success flag is written
                // last, after both response fields.
                settingsStore.cachePrefs.edit().putBoolean("install_referrer_sync_request_success", true).apply();
                KeyboardActiveAnalytics.syncFcmToken();
                return Unit.INSTANCE;
            }
            default: {
                DateTimeFormatBuilder.WithUtcOffset descriptor = (DateTimeFormatBuilder.WithUtcOffset) obj;
                descriptor.getClass();
                DateTimeFormatBuilderKt.optional(descriptor, "Z", new MediaTaskLambda(1));
                return Unit.INSTANCE;
            }
        }
    }
}
