/*
 * Runnable whose action code picks one of two jobs for its payload. Code 0 treats the payload as
 * the viewer activity and dismisses its dialog if one is set. Every other code treats the payload
 * as a user id string and stores it. A payload of the wrong type for the code fails with a
 * ClassCastException.
 */
package app.testing;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixtebex.promotedtiles.testing.UserDictViewerActivity;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AnalyticsUserIDStore;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * This multi-action runnable can replace a series of single lambdas, one of them dismissing a
 * dialog and another updating shared preferences.
 */
public final class MultiActionRunnable implements Runnable {
  public final int action;
  public final Object payload;

  public MultiActionRunnable(int action, Object payload) {
    this.action = action;
    this.payload = payload;
  }

  @Override
  public final void run() {
    switch (action) {
      case 0 -> {
        // dismiss dialog
        UserDictViewerActivity activity = (UserDictViewerActivity) payload;
        Dialog dialog = activity.dialog;
        if (dialog != null) {
          dialog.dismiss();
        }
      }
      default -> {
        String identifier = (String) payload;
        ReentrantReadWriteLock lock = AnalyticsUserIDStore.lock;
        // The write lock covers both the in-memory id and its preference write; finally releases
        // it even if either throws.
        lock.writeLock().lock();
        try {
          AnalyticsUserIDStore.userID = identifier;
          SharedPreferences.Editor prefStore =
              PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
                  .edit();
          prefStore.putString(
              "com.facebook.appevents.AnalyticsUserIDStore.userID", AnalyticsUserIDStore.userID);
          // apply writes to disk asynchronously, so this call does not block while the lock is
          // held.
          prefStore.apply();
        } finally {
          lock.writeLock().unlock();
        }
      }
    }
  }
}
