/*
 * Serializes one upload into a JSON string when invoked. It combines installation and experiment
 * identifiers with the hardware record, the session snapshot and the collected timings.
 * DevicePerformanceAnalytics.flush creates it with the hardware-sent flag it read before setting
 * that flag.
 */
package app.analytics.performance;

import app.remoteconfig.AppConfig;

import com.ixtebex.settings.SettingsStore;

import kotlin.collections.builders.MapBuilder;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;

import time.TimeUtils;

/** Builds the JSON body of one device performance upload. */
public final class SessionPayload implements Function0 {
  public final boolean hardwareSent;
  public final JSONObject hardware;
  public final JSONObject sessionState;
  public final ConcurrentLinkedQueue timings;

  public SessionPayload(boolean hardwareSent, JSONObject hardware, JSONObject sessionState, ConcurrentLinkedQueue timings) {
    this.hardwareSent = hardwareSent;
    this.hardware = hardware;
    this.sessionState = sessionState;
    this.timings = timings;
  }

  @Override
  public final Object invoke() {
    MapBuilder paramMap = new MapBuilder<>();
    SettingsStore settingsStore = SettingsStore.instance;
    paramMap.put("installation_id", settingsStore.getInstallationId());
    paramMap.put("language", "hindi");
    long retentionStartTime = settingsStore.getRetentionStartTime();
    // dfo stays -1 when the retention start is -1; otherwise TimeUtils.diffDays receives the start
    // time and a day length of 86,400,000 ms.
    paramMap.put("dfo", retentionStartTime != -1L ? TimeUtils.diffDays(retentionStartTime, 86400000L) : -1L);
    paramMap.put("cvc", 11771);
    // Hardware info is only attached until it has been sent once.
    if (!this.hardwareSent) {
      paramMap.put("hardware", this.hardware);
    }
    paramMap.put("session_state", this.sessionState);
    // The timings queue is placed as it is and becomes a JSON array of the recorded timing
    // objects.
    paramMap.put("timings", this.timings);
    paramMap.put("exp1_group", AppConfig.getString2("group"));
    paramMap.put("exp2_group", AppConfig.getString2("exp2_group"));
    paramMap.put("exp3_group", AppConfig.getString2("exp3_group"));
    paramMap.put("exp4_group", AppConfig.getString2("exp4_group"));
    java.util.Map built = paramMap.build();
    String string2 = new JSONObject(built).toString();
    return string2;
  }
}
