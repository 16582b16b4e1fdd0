package analytics.social;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.module.AppModule;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Reads the Meta install referrer that the Facebook, Instagram or Facebook Lite app exposes
 * through its InstallReferrerProvider, and keeps the last result per platform in the
 * "social_install_referrer" preferences.
 */
public final class SocialSource {
    public enum Platform {
        FACEBOOK("com.facebook.katana.provider.InstallReferrerProvider"),
        INSTAGRAM("com.instagram.contentprovider.InstallReferrerProvider"),
        FACEBOOK_LITE("com.facebook.lite.provider.InstallReferrerProvider");

        public final String authority;

        Platform(String authority) {
            this.authority = authority;
        }
    }

    private static final String PREFS_NAME = "social_install_referrer";
    /** Manifest meta-data key of the Facebook application id used in the provider URI. */
    private static final String FACEBOOK_APP_ID_KEY = "com.facebook.sdk.ApplicationId";
    private static final String[] COLUMNS = {"install_referrer", "is_ct", "actual_timestamp"};

    public static final Companion Companion = new Companion();

    public final Platform platform;

    public SocialSource(Platform platform) {
        this.platform = platform;
    }

    public static final class Companion {
        /** The referrer last read for the platform, or an empty map when none was read. */
        public Map<String, Object> getInstallReferrer(Platform platform) {
            String json = prefs(AppModule.getAppContext()).getString(platform.name(), null);
            if (json == null) {
                return Collections.emptyMap();
            }
            try {
                JSONObject object = new JSONObject(json);
                Map<String, Object> map = new HashMap<>();
                Iterator<String> names = object.keys();
                while (names.hasNext()) {
                    String name = names.next();
                    map.put(name, object.get(name));
                }
                return map;
            } catch (Exception e) {
                Timber.e(e);
                return Collections.emptyMap();
            }
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Queries the platform's referrer provider and stores the row it returns. Returns null when
     * the app is not installed, no Facebook application id is configured, or the provider has
     * no referrer for this app.
     */
    public Map<String, Object> fetch(Context context) {
        String appId = facebookAppId(context);
        if (appId == null || appId.isEmpty()) {
            return null;
        }
        Uri uri = Uri.parse("content://" + platform.authority + "/" + appId);
        try (Cursor cursor = context.getContentResolver().query(uri, COLUMNS, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            Map<String, Object> referrer = new HashMap<>();
            int referrerIndex = cursor.getColumnIndex("install_referrer");
            int clickThroughIndex = cursor.getColumnIndex("is_ct");
            int timestampIndex = cursor.getColumnIndex("actual_timestamp");
            if (referrerIndex >= 0) {
                referrer.put("install_referrer", cursor.getString(referrerIndex));
            }
            if (clickThroughIndex >= 0) {
                referrer.put("is_ct", cursor.getInt(clickThroughIndex));
            }
            if (timestampIndex >= 0) {
                referrer.put("actual_timestamp", cursor.getLong(timestampIndex));
            }
            prefs(context).edit().putString(platform.name(), new JSONObject(referrer).toString()).apply();
            return referrer;
        } catch (Exception e) {
            // The provider is missing or refuses the query when the app is not installed.
            Timber.d(e, "No %s install referrer", platform);
            return null;
        }
    }

    private static String facebookAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString(FACEBOOK_APP_ID_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
