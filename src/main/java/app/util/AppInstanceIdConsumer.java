package app.util;

import com.ixtebex.settings.SettingsStore;

import wo.g_2;

public final class AppInstanceIdConsumer implements g_2 {
  @Override
  public void c(Object firebaseAppInstanceId) {
    // The value must be a String; it is stored under "firebase_app_instance_id".
    String s = (String) firebaseAppInstanceId;
    e0.g_2.c(SettingsStore.instance.preferences,
        "firebase_app_instance_id", s);
  }
}
