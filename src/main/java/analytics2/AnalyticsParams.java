/*
 * Gathers a flat map of device, install, settings and experiment attributes for analytics, and
 * substitutes such attributes into text templates. getParams either calls collectParams directly
 * or serves a copy cached per day-from-first-open value. That copy is kept both in the volatile
 * cache field and as JSON under "analytics_params_cache_json" in SettingsStore cachePrefs, with
 * the day stored inside the JSON under a marker key. fillPlaceholders replaces each "{NAME}" token
 * from the placeholders map by invoking its supplier, then replaces keys from caller-supplied
 * maps, URI-encoding every inserted value.
 */
package analytics2;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import android.preference.PreferenceManager;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.SettingsStore;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import app.remoteconfig.AppConfig;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import kotlin.Pair;
import kotlin.Result;
import kotlin.collections.MapsKt;
import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import referrer.PlayStoreConnection;

import time.TimeUtils;

import keyboard.input.Analytics;

import app.common2.ActivityUtils;
import app.common2.RomDetector;

public final class AnalyticsParams {
    public static final AnalyticsParams INSTANCE = new AnalyticsParams();

    /**
     * Supported placeholders and the suppliers of their values. Every placeholder found in a
     * template is replaced with the URI-encoded value of its supplier.
     */
    public static final Map<String, Function0<Object>> placeholders =
            MapsKt.mapOf(
                    new Pair<>("{LANGUAGE}", new Function0<Object>() {
                        // Placeholder values are computed only when fillPlaceholders finds their
                        // token, so each fill reads the current settings, clock and config at that
                        // moment.
                        @Override
                        public final Object invoke() {
                            return "hindi";
                        }
                    }),
                    new Pair<>("{GAID}", new Function0<Object>() {
                        @Override
                        public final Object invoke() {
                            SettingsStore settings = SettingsStore.instance;
                            return settings.getAdvertisingId();
                        }
                    }),
                    new Pair<>("{INSTALLATION_ID}", new Function0<Object>() {
                        @Override
                        public final Object invoke() {
                            SettingsStore settings = SettingsStore.instance;
                            return settings.getInstallationId();
                        }
                    }),
                    new Pair<>("{APP_VERSION_CODE}", new Function0<Object>() {
                        @Override
                        public final Object invoke() {
                            SettingsStore settings = SettingsStore.instance;
                            return Integer.valueOf(settings.getCurrentAppVersionCode());
                        }
                    }),
                    new Pair<>("{APP_VERSION}", new Function0<Object>() {
                        @Override
                        public final Object invoke() {
                            // Same fixed version string that collectParams stores as
                            // current_app_version; {APP_VERSION_CODE} instead reads the code from
                            // SettingsStore.
                            return "17.7.1";
                        }
                    }),
                    new Pair<>("{USER_NOW_AT}", new Function0<Object>() {
                        @Override
                        public final Object invoke() {
                            // Read at substitution time, so two fills of the same template a
                            // second apart give different millisecond values.
                            return Long.valueOf(System.currentTimeMillis());
                        }
                    }),
                    new Pair<>("{SESSION_UUID}", new Function0<Object>() {
                        @Override
                        public final Object invoke() {
                            SettingsStore settings = SettingsStore.instance;
                            return settings.sessionUuid;
                        }
                    }),
                    new Pair<>("{EXP1_GROUP}", new Function0<Object>() {
                        @Override
                        public final Object invoke() {
                            return AppConfig.getString2("group");
                        }
                    }),
                    new Pair<>("{EXP2_GROUP}", new Function0<Object>() {
                        @Override
                        public final Object invoke() {
                            return AppConfig.getString2("exp2_group");
                        }
                    }),
                    new Pair<>("{EXP3_GROUP}", new Function0<Object>() {
                        @Override
                        public final Object invoke() {
                            return AppConfig.getString2("exp3_group");
                        }
                    }),
                    new Pair<>("{EXP4_GROUP}", new Function0<Object>() {
                        @Override
                        public final Object invoke() {
                            return AppConfig.getString2("exp4_group");
                        }
                    }),
                    new Pair<>("{USER_UUID}", new Function0<Object>() {
                        @Override
                        public final Object invoke() {
                            SettingsStore settings = SettingsStore.instance;
                            return settings.getUniqueId();
                        }
                    }),
                    new Pair<>("{OS_VERSION}", new Function0<Object>() {
                        @Override
                        public final Object invoke() {
                            String release = Build.VERSION.RELEASE;
                            return release;
                        }
                    }),
                    new Pair<>("{OS_VERSION_SDK}", new Function0<Object>() {
                        @Override
                        public final Object invoke() {
                            return Integer.valueOf(Build.VERSION.SDK_INT);
                        }
                    }),
                    new Pair<>("{DEVICE_MANUFACTURER}", new Function0<Object>() {
                        @Override
                        public final Object invoke() {
                            return Build.MANUFACTURER;
                        }
                    }),
                    new Pair<>("{DEVICE_MODEL}", new Function0<Object>() {
                        @Override
                        public final Object invoke() {
                            return Build.MODEL;
                        }
                    }),
                    new Pair<>(
                            "{FIRST_OPEN_MS}",
                            new Function0<Object>() {
                                @Override
                                public final Object invoke() {
                                    SettingsStore settings = SettingsStore.instance;
                                    return Long.valueOf(settings.getRetentionStartTime());
                                }
                            }),
                    new Pair<>("{REFERRER_STRING}", new Function0<Object>() {
                        @Override
                        public final Object invoke() {
                            // Holder.get() runs before the referrer string is read, in the same
                            // order collectParams uses.
                            PlayStoreConnection.Holder.get();
                            return PlayStoreConnection.getReferrerString();
                        }
                    }),
                    new Pair<>(
                            "{DAY_FROM_FIRST_OPEN}",
                            new Function0<Object>() {
                                @Override
                                public final Object invoke() {
                                    long diffDays;
                                    SettingsStore settings = SettingsStore.instance;
                                    long retentionStartTime = settings.getRetentionStartTime();
                                    // Same formula getParams uses for its cache day: a retention
                                    // start of -1 yields -1 without calling TimeUtils.diffDays, so
                                    // this placeholder matches the cache key computed from the
                                    // same settings.
                                    diffDays =
                                            retentionStartTime == -1
                                                    ? -1L
                                                    : TimeUtils.diffDays(
                                                            retentionStartTime, 86400000L);
                                    return Long.valueOf(diffDays);
                                }
                            }),
                    new Pair<>("{META_ANON_ID}", new Function0<Object>() {
                        @Override
                        public final Object invoke() {
                            String string;
                            SettingsStore settings = SettingsStore.instance;
                            SharedPreferences prefs =
                                    settings.cachePrefs;
                            // A null cachePrefs or a missing key both give "", so the token is
                            // removed rather than filled with text.
                            return (prefs == null || (string = prefs.getString("meta_anon_id", null)) == null)
                                    ? ""
                                    : string;
                        }
                    }),
                    new Pair<>("{FIREBASE_INSTANCE_ID}", new Function0<Object>() {
                        @Override
                        public final Object invoke() {
                            String string;
                            SettingsStore settings = SettingsStore.instance;
                            SharedPreferences prefs =
                                    settings.cachePrefs;
                            return (prefs == null
                                            || (string =
                                                            prefs.getString(
                                                                    "firebase_app_instance_id",
                                                                    null))
                                                    == null)
                                    ? ""
                                    : string;
                        }
                    }));

    /**
     * Pairs a parameter map with the day value it was collected for; getParams returns params only
     * when that day matches the current one, and equals and hashCode compare both fields.
     */
    public static final class ParamsCache {
        public final long day;
        public final Map<String, Object> params;

        public ParamsCache(long day, Map<String, ? extends Object> params) {
            this.day = day;
            // Keeps the given map reference; the constructor makes no copy.
            this.params = (Map<String, Object>) params;
        }

        @Override
        public final boolean equals(Object obj) {
            ParamsCache paramsCache;
            if (this != obj) {
                return (obj instanceof ParamsCache)
                        && this.day == (paramsCache = (ParamsCache) obj).day
                        && this.params.equals(paramsCache.params);
            }
            return true;
        }

        @Override
        public final int hashCode() {
            long day = this.day;
            // Folds the long day into an int the way Long.hashCode does, weights it by 31 and adds
            // the map hash, consistent with equals.
            return this.params.hashCode() + (((int) (day ^ (day >>> 32))) * 31);
        }

        @Override
        public final String toString() {
            return "AnalyticsParamsCache(day="
                    + this.day
                    + ", params="
                    + this.params
                    + ")";
        }
    }

    /**
     * Latest in-memory cache, null until getParams restores one from preferences or stores a fresh
     * one; volatile so a value written on one thread is visible to others.
     */
    public static volatile ParamsCache cache;

    /**
     * Returns the analytics parameters; with cached true it reuses the map collected earlier for
     * the same day value and otherwise collects anew. Example: a cache built when the day value
     * was 3 is returned unchanged for every call while the value stays 3, and the first call at
     * day 4 collects again and overwrites both the field and the stored JSON.
     */
    public static final Map<String, Object> getParams(Context context, boolean cached) {
        try {
            Object restored;
            // Throws NullPointerException for a null context.
            context.getClass();
            Context applicationContext = context.getApplicationContext();
            // Uncached calls neither read nor update the memory or stored cache.
            if (!cached) {
                INSTANCE.getClass();
                applicationContext.getClass();
                return collectParams(applicationContext);
            }
            SettingsStore settings = SettingsStore.instance;
            long retentionStartTime = settings.getRetentionStartTime();
            long diffDays =
                    retentionStartTime == -1 ? -1L : TimeUtils.diffDays(retentionStartTime, 86400000L);
            // With no retention start (day -1) or any other negative day, parameters are collected
            // on every call and never cached.
            if (diffDays < 0) {
                INSTANCE.getClass();
                applicationContext.getClass();
                return collectParams(applicationContext);
            }
            // Reads the volatile field once so the checks below work on a single snapshot.
            ParamsCache paramsCache = cache;
            // First cached call in this process: try to restore the map persisted by an earlier
            // run.
            if (paramsCache == null) {
                INSTANCE.getClass();
                SharedPreferences prefs = settings.cachePrefs;
                String json = prefs.getString("analytics_params_cache_json", null);
                Map<String, Object> storedParams = null;
                if (json != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Removing the day marker keeps it out of the restored map, so restored
                        // params have the same keys as collected ones.
                        Object storedDay = jsonObject.remove("__internal_analytics_params_cache_dfo");
                        // Small numbers are parsed back as Integer, so compare by value
                        if ((storedDay instanceof Number) && ((Number) storedDay).longValue() == diffDays) {
                            // Only a stored day equal to the current one restores; a stored day of
                            // 3 when the current is 4 leaves restored null and forces a fresh
                            // collection.
                            MapBuilder restoredMap = new MapBuilder();
                            Iterator<String> keys = jsonObject.keys();
                            keys.getClass();
                            while (keys.hasNext()) {
                                String next = keys.next();
                                next.getClass();
                                Object value = jsonObject.get(next);
                                // JSONObject.NULL entries come back as Java null, as collected
                                // values can be.
                                restoredMap.put(next, value == JSONObject.NULL ? null : value);
                            }
                            restored = restoredMap.build();
                        } else {
                            restored = null;
                        }
                    } catch (Throwable th) {
                        // Malformed JSON or any other error is swallowed and treated as no stored
                        // cache.
                        restored = new Result.Failure(th);
                    }
                    if (!(restored instanceof Result.Failure)) {
                        storedParams = (Map) restored;
                    }
                    if (storedParams != null) {
                        paramsCache = new ParamsCache(diffDays, storedParams);
                    }
                }
                // Set even when nothing was restored; a null here means the next cached call tries
                // the preferences again.
                cache = paramsCache;
            }
            // Also rejects an in-memory cache from an earlier day when the process stays alive
            // across a day change.
            if (paramsCache != null && paramsCache.day == diffDays) {
                return paramsCache.params;
            }
            AnalyticsParams analyticsParams = INSTANCE;
            applicationContext.getClass();
            analyticsParams.getClass();
            Map<String, Object> collectParams = collectParams(applicationContext);
            // The day marker is added only to the JSON copy, not to the returned map.
            cache = new ParamsCache(diffDays, collectParams);
            SharedPreferences cachePrefs = SettingsStore.instance.cachePrefs;
            JSONObject cacheJson = new JSONObject(collectParams);
            cacheJson.put("__internal_analytics_params_cache_dfo", diffDays);
            SharedPreferences.Editor edit = cachePrefs.edit();
            edit.putString("analytics_params_cache_json", cacheJson.toString());
            // apply() updates the preferences in memory at once and writes to disk in the
            // background.
            edit.apply();
            return collectParams;
        } catch (Throwable th) {
            // Any throwable, such as a JSONException from put, propagates unchanged and unwrapped.
            throw rethrow(th);
        }
    }

    public static final String getCurrentDarkMode(Context context) {
        // Reports the theme in effect through the is_night resource, which follows the current
        // configuration, while dark_mode from getDarkModeSetting reports the system night mode
        // setting.
        return context.getResources().getBoolean(R.bool.is_night)
                ? "dark"
                : "light";
    }

    /**
     * Builds a new map on every call from SettingsStore, remote config, Build fields, resources,
     * storage and the package manager; several entries are null when nothing is stored. Values
     * such as free_size, timezone and dark mode describe the moment of collection, so when
     * getParams serves the cache they stay as collected for as long as the cache day matches.
     */
    public static Map<String, Object> collectParams(Context context) {
        Context applicationContext = context.getApplicationContext();
        MapBuilder params = new MapBuilder<>();
        params.put("language", "hindi");
        SettingsStore settings = SettingsStore.instance;
        // A missing name defaults to "UNKNOWN" and the code to 0; the two legacy entries below
        // come from the default shared preferences and are null when absent.
        params.put("first_app_version", settings.cachePrefs.getString("first_app_version_name", "UNKNOWN"));
        params.put("first_app_version_code", settings.getFirstAppVersionCode(0));
        params.put("legacy_first_app_version", PreferenceManager.getDefaultSharedPreferences(settings.appContext).getString("first_app_version_name", null));
        params.put("legacy_first_open_date", PreferenceManager.getDefaultSharedPreferences(settings.appContext).getString("installed_day", null));
        params.put("user_uuid", settings.getUniqueId());
        // Fixed values, not read from SettingsStore as the {APP_VERSION_CODE} placeholder is.
        params.put("current_app_version_code", 11771);
        params.put("current_app_version", "17.7.1");
        params.put("group", AppConfig.getString2("group"));
        // group and exp1_group both come from the remote "group" key.
        params.put("exp1_group", AppConfig.getString2("group"));
        params.put("exp2_group", AppConfig.getString2("exp2_group"));
        params.put("exp3_group", AppConfig.getString2("exp3_group"));
        params.put("exp4_group", AppConfig.getString2("exp4_group"));
        params.put("installation_id", settings.getInstallationId());
        Set<String> referrers = PlayStoreConnection.referrers;
        PlayStoreConnection.Holder.get();
        params.put("referrer_string", PlayStoreConnection.getReferrerString());
        params.put("previous_keyboard", settings.cachePrefs.getString("previous_keyboard", null));
        params.put("previous_keyboard_subtype", settings.cachePrefs.getString("previous_keyboard_subtype", null));
        params.put("device_model", Build.MODEL);
        params.put("device_manufacturer", Build.MANUFACTURER);
        params.put("custom_rom_version", RomDetector.getVersion());
        params.put("did", settings.getAndroidId());
        params.put("theme", settings.getCurrentTheme().getId());
        // Both device values fall back to 0 when never stored; the RAM size in MB is narrowed from
        // long to int.
        params.put("screen_size", settings.cachePrefs.getFloat("device_screen_size", 0.0F));
        params.put("ram_size_mb", (int) settings.cachePrefs.getLong("device_ram_size", 0L));
        params.put("dark_mode", getDarkModeSetting(applicationContext));
        params.put("current_dark_mode", getCurrentDarkMode(applicationContext));
        params.put("timezone", TimeZone.getDefault().getID());
        params.put("os_version", Build.VERSION.RELEASE);
        int sdkInt = Build.VERSION.SDK_INT;
        params.put("android_sdk", sdkInt);
        // Free bytes on the data partition at the time of collection.
        params.put("free_size", new StatFs(Environment.getDataDirectory().getAbsolutePath()).getAvailableBytes());
        params.put("pm_total_app_size", ActivityUtils.getTotalAppSize(applicationContext));
        String metaAnonId = settings.cachePrefs.getString("meta_anon_id", null);
        params.put("meta_anon_id", metaAnonId == null ? "" : metaAnonId);
        String firebaseInstanceId = settings.cachePrefs.getString("firebase_app_instance_id", null);
        params.put("firebase_app_instance_id", firebaseInstanceId == null ? "" : firebaseInstanceId);
        // Unlike meta_anon_id and firebase_app_instance_id, a missing FCM id stays null instead of
        // "".
        params.put("fcm_token", settings.cachePrefs.getString("fcm_id", null));
        params.put("google_id", settings.getAdvertisingId());
        params.put("smallest_width_dp", applicationContext.getResources().getConfiguration().smallestScreenWidthDp);
        params.put("width_dp", applicationContext.getResources().getConfiguration().screenWidthDp);
        params.put("height_dp", applicationContext.getResources().getConfiguration().screenHeightDp);
        // True only on SDK 30 or later when the hinge angle sensor feature is present.
        params.put("is_foldable",
                sdkInt >= 30
                && applicationContext.getPackageManager().hasSystemFeature("android.hardware.sensor.hinge_angle"));
        String launcherPackage;
        try {
            // Resolves the HOME intent to the package of the default launcher; a missing package
            // manager, no match, no activity info or any exception gives null.
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            PackageManager packageManager = applicationContext.getPackageManager();
            if (packageManager != null) {
                ResolveInfo info = packageManager.resolveActivity(intent, 65536);
                if (info != null) {
                    ActivityInfo activityInfo = info.activityInfo;
                    if (activityInfo != null) {
                        launcherPackage = activityInfo.packageName;
                    } else {
                        launcherPackage = null;
                    }
                } else {
                    launcherPackage = null;
                }
            } else {
                launcherPackage = null;
            }
        } catch (Exception e) {
            launcherPackage = null;
        }
        params.put("current_launcher", launcherPackage);
        params.put("raw_analytics_group", Analytics.getRawGroup());
        params.put("mcc", applicationContext.getResources().getConfiguration().mcc);
        params.put("mnc", applicationContext.getResources().getConfiguration().mnc);
        SettingsStore settings2 = SettingsStore.instance;
        params.put("installer_package_name", settings2.cachePrefs.getString("installer_package_name", null));
        params.put("install_initiating_package_name", settings2.cachePrefs.getString("install_initiating_package_name", null));
        // Serialised as a one-element JSON array string, e.g. ["voice"] when a preferred feature
        // is stored or [null] when none is.
        JsonArray additionalParams = new JsonArray();
        String preferredFeature = settings2.cachePrefs.getString("user_preferred_feature", null);
        JsonElement element = preferredFeature == null ? JsonNull.INSTANCE : new JsonPrimitive(preferredFeature);
        additionalParams.add(element);
        params.put("additional_params", additionalParams.toString());
        params.put("attribution_info", settings2.cachePrefs.getString("install_attribution_info", null));
        // Defaults to "" rather than null.
        params.put("sim_country", settings2.cachePrefs.getString("sim_country", ""));
        return params.build();
    }

    /**
     * Maps UiModeManager.getNightMode() values 0 to 3 to "auto", "light", "dark" and "custom"; any
     * other value, an unavailable service or an exception gives "".
     */
    public static final String getDarkModeSetting(Context context) {
        try {
            Object systemService = context.getSystemService("uimode");
            UiModeManager uiModeManager = systemService instanceof UiModeManager ? (UiModeManager) systemService : null;
            if (uiModeManager != null) {
                int nightMode = uiModeManager.getNightMode();
                if (nightMode == 0) {
                    return "auto";
                }
                if (nightMode == 1) {
                    return "light";
                }
                if (nightMode == 2) {
                    return "dark";
                }
                if (nightMode == 3) {
                    return "custom";
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Returns template with every built-in placeholder and every key of the extra maps replaced by
     * its URI-encoded value. Example: "v={APP_VERSION}&t={USER_NOW_AT}" becomes "v=17.7.1&t="
     * followed by the current milliseconds; a null value, or a supplier returning null, inserts
     * "". Matching is case-sensitive and replaces every occurrence.
     */
    public static final String fillPlaceholders(String template, Map<String, ? extends Object>... maps) {
        boolean found;
        template.getClass();
        Ref.ObjectRef ref = new Ref.ObjectRef();
        ref.element = template;
        // Built-in placeholders go first, in the map's declared order; since Uri.encode escapes
        // braces, an inserted value cannot form a new "{NAME}" token for later entries.
        for (Map.Entry<String, Function0<Object>> entry : placeholders.entrySet()) {
            String key = entry.getKey();
            Function0<Object> value = entry.getValue();
            String current = (String) ref.element;
            // The supplier runs only when its token is present, so unused placeholders cost no
            // settings or config reads.
            found =
                    StringsKt.contains(current, key, false);
            if (found) {
                String text = (String) ref.element;
                Object obj = value.invoke();
                String replacement = obj != null ? obj.toString() : null;
                if (replacement == null) {
                    replacement = "";
                }
                String encoded = Uri.encode(replacement);
                encoded.getClass();
                ref.element = StringsKt.replace(text, key, encoded, false);
            }
        }
        // Extra maps are applied in argument order and their keys matched literally, without added
        // braces; a key equal to a built-in token finds nothing left to replace.
        for (Map<String, ? extends Object> map : maps) {
            for (Map.Entry<String, ? extends Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                String current = (String) ref.element;
                found =
                        StringsKt.contains(current, key, false);
                if (found) {
                    String text = (String) ref.element;
                    String replacement = value != null ? value.toString() : null;
                    if (replacement == null) {
                        replacement = "";
                    }
                    String encoded = Uri.encode(replacement);
                    encoded.getClass();
                    ref.element = StringsKt.replace(text, key, encoded, false);
                }
            }
        }
        return (String) ref.element;
    }

    // Rethrows any throwable, including checked ones such as JSONException, unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
