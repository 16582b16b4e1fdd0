/*
 * Writes request context into a caller-supplied map: language, user and install IDs, app version
 * codes, four experiment groups from AppConfig, device model, manufacturer and SDK level,
 * api_version 3, paid status from SubscriptionManager, and an optional model name. Map.put
 * replaces any values already stored under these keys.
 */
package com.ixtebex.writingassistant;

import app.remoteconfig.AppConfig;

import android.os.Build;

import com.ixtebex.billing.SubscriptionManager;
import com.ixtebex.settings.SettingsStore;

import app.remoteconfig.LazyValueFactory;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class WritingAssistantUserProperties {

  public static final Lazy userProperties = LazyKt.lazy(new LazyValueFactory(1));

  public static void putUserProperties(Map userParams) {
    userParams.put("language", "hindi");
    SettingsStore settings = SettingsStore.instance;
    userParams.put("first_app_version_code", settings.getFirstAppVersionCode(0));
    userParams.put("user_uuid", settings.getUniqueId());
    // The current version code is the constant 11771 written here, not a value read at runtime.
    userParams.put("current_app_version_code", Integer.valueOf(11771));
    userParams.put("exp1_group", AppConfig.getString2("group"));
    userParams.put("exp2_group", AppConfig.getString2("exp2_group"));
    userParams.put("exp3_group", AppConfig.getString2("exp3_group"));
    userParams.put("exp4_group", AppConfig.getString2("exp4_group"));
    userParams.put("installation_id", settings.getInstallationId());
    userParams.put("device_model", Build.MODEL);
    userParams.put("device_manufacturer", Build.MANUFACTURER);
    userParams.put("did", settings.getAndroidId());
    userParams.put("android_sdk", Integer.valueOf(Build.VERSION.SDK_INT));
    userParams.put("google_id", settings.getAdvertisingId());
    userParams.put("api_version", 3);
    userParams.put("is_paid_user", Boolean.valueOf(SubscriptionManager.hasActiveSubscription()));
    String model = AppConfig.getString2("ai_writing_assistant_model");
    // The "model" key is omitted when the configured value is empty, so readers of the map must
    // handle its absence.
    if (model.length() > 0) {
      userParams.put("model", model);
    }
  }
}
