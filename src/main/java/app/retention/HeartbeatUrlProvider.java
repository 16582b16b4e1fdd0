package app.retention;

import app.remoteconfig.AppConfig;

public final class HeartbeatUrlProvider implements ou.a_2 {
  @Override
  public final Object a() {
    // Read on every call, so a changed config value applies to the next request.
    return AppConfig.getString("heartbeat_analytics_url");
  }

  public HeartbeatUrlProvider() {}
}
