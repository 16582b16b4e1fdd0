package analytics.adid;

import android.content.Context;

import app.module.AppModule;

import timber.log.Timber;

/**
 * Holds the device's advertising id for analytics uploads. Google Play services' advertising-id
 * client is not part of this build, so no id can be read: the info carries a null id and
 * limitAdTracking false.
 */
public final class AdvertisingIdProvider {

    /** Last info produced by load; null until load first runs. */
    private static volatile AdInfo adInfo;

    private AdvertisingIdProvider() {
    }

    /** Screens that can open the page revoking data sharing for an advertising id. */
    public interface DataSharingListener {
        void openRevokeDataSharingPage(String advertisingId);
    }

    /** Advertising id and the user's limit-ad-tracking choice, as sent with analytics uploads. */
    public static final class AdInfo {
        /** Null when no id could be read. */
        public final String advertisingId;
        public final boolean limitAdTracking;

        public AdInfo(String advertisingId, boolean limitAdTracking) {
            this.advertisingId = advertisingId;
            this.limitAdTracking = limitAdTracking;
        }

        @Override
        public String toString() {
            return "AdInfo(advertisingId=" + advertisingId + ", limitAdTracking=" + limitAdTracking + ")";
        }
    }

    /**
     * Reads the advertising info and keeps it for getAdInfo. Without the advertising-id client
     * the id is null. Called off the main thread by the install sync.
     */
    public static AdInfo load(Context context) {
        context.getClass();
        AdInfo info = new AdInfo(null, false);
        adInfo = info;
        Timber.d("Advertising id not available: %s", info);
        return info;
    }

    /** The info from the last load, loading it first when nothing was loaded yet. */
    public static AdInfo getAdInfo() {
        AdInfo info = adInfo;
        if (info != null) {
            return info;
        }
        return load(AppModule.getAppContext());
    }
}
