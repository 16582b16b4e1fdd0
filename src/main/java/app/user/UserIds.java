package app.user;

import com.ixtebex.settings.SettingsStore;

import timber.log.Timber;

/**
 * Refreshes the user identifiers that SettingsStore caches for analytics requests.
 */
public final class UserIds {

    private UserIds() {
    }

    /**
     * Re-reads the unique, installation, advertising and Android ids and stores them in
     * SettingsStore's cached fields. Run once the install sync has its Play Store data.
     */
    public static void refresh() {
        SettingsStore settings = SettingsStore.instance;
        // getUniqueId also moves a legacy id from cachePrefs to prefs.
        String uniqueId = settings.getUniqueId();
        settings.cachedInstallationId = settings.getInstallationId();
        // Includes the "advertising_id_override" config value when one is set.
        settings.cachedAdvertisingId = settings.getAdvertisingId();
        // Fills SettingsStore.androidId when it is still empty.
        settings.getAndroidId();
        Timber.d("User ids refreshed: unique=%s installation=%s", uniqueId, settings.cachedInstallationId);
    }
}
