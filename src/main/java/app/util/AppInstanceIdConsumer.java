/*
 * On success, casts the result to String and stores it under firebase_app_instance_id in the
 * shared settings preferences, written asynchronously with apply.
 */
package app.util;

import com.ixtebex.settings.SettingsStore;

import com.google.android.gms.tasks.OnSuccessListener;

public final class AppInstanceIdConsumer implements OnSuccessListener {
  @Override
  public void onSuccess(Object firebaseAppInstanceId) {
    String s = (String) firebaseAppInstanceId;
    SettingsStore.instance.prefs.edit()
        .putString("firebase_app_instance_id", s).apply();
  }
}
