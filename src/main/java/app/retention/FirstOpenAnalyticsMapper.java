/*
 * Turns a day count since first open into a read-only analytics map: the shared base parameters
 * plus first-open time, current wall-clock time and the day count.
 */
package app.retention;

import analytics2.AnalyticsParams;

import com.ixtebex.settings.SettingsStore;

import app.module.AppModule;

public final class FirstOpenAnalyticsMapper implements kotlin.jvm.functions.Function1 {
  @Override
  public final Object invoke(Object obj) {
    long daysFromFirstOpen = ((Long) obj).longValue();

    kotlin.collections.builders.MapBuilder params = new kotlin.collections.builders.MapBuilder<>();
    params.putAll(AnalyticsParams.getParams(AppModule.getAppContext(), false));

    // These puts come after putAll, so they replace any base entries with the same keys.
    params.put("first_open_ms", SettingsStore.instance.getRetentionStartTime());

    long userNowMs = System.currentTimeMillis();
    params.put("user_now_ms", userNowMs);

    params.put("day_from_first_open", daysFromFirstOpen);

    return params.build();
  }
}
