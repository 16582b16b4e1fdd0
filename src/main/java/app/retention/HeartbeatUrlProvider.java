/*
 * Supplies the heartbeat analytics URL from remote config, reading it again on every invoke.
 */
package app.retention;

import app.remoteconfig.AppConfig;

public final class HeartbeatUrlProvider implements kotlin.jvm.functions.Function0 {
  @Override
  public final Object invoke() {
    return AppConfig.getString2("heartbeat_analytics_url");
  }

  public HeartbeatUrlProvider() {}
}
