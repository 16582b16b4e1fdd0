/*
 * Fills a map with app-version, user and install identifiers, device details and experiment
 * groups, which SubscriptionManager.syncSubscriptions sends with each sync request; settings
 * values come from SettingsStore and experiment groups from AppConfig.
 */
package com.ixtebex.billing;

import android.os.Build;

import kotlin.collections.builders.MapBuilder;

import com.ixtebex.settings.SettingsStore;

import app.remoteconfig.AppConfig;

public final class CommonEventProperties {
    public static void populate(MapBuilder paramMap) {
        paramMap.put("language", "hindi");
        SettingsStore settings = SettingsStore.instance;
        paramMap.put("first_app_version_code", settings.getFirstAppVersionCode(0));
        paramMap.put("user_uuid", settings.getUniqueId());
        // The current app version code and api_version are fixed numbers in the code, not read at
        // run time.
        paramMap.put("current_app_version_code", 11771);
        paramMap.put("exp1_group", AppConfig.getString2("group"));
        paramMap.put("exp2_group", AppConfig.getString2("exp2_group"));
        paramMap.put("exp3_group", AppConfig.getString2("exp3_group"));
        paramMap.put("exp4_group", AppConfig.getString2("exp4_group"));
        paramMap.put("installation_id", settings.getInstallationId());
        paramMap.put("device_model", Build.MODEL);
        paramMap.put("device_manufacturer", Build.MANUFACTURER);
        paramMap.put("did", settings.getAndroidId());
        paramMap.put("android_sdk", Build.VERSION.SDK_INT);
        paramMap.put("google_id", settings.getAdvertisingId());
        paramMap.put("api_version", 3);
    }
}
