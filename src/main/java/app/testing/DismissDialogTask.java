/*
 * Callback that posts the dismissal of the activity's dialog to the main thread. The dialog field
 * is read when the posted step runs, not when run is called, and a null dialog is skipped.
 */
package app.testing;

import app.common2.Callback;
import app.common2.MainThreadUtils;

import com.ixtebex.promotedtiles.testing.UserDictViewerActivity;

public final class DismissDialogTask implements Callback {
  public final UserDictViewerActivity activity;

  public DismissDialogTask(UserDictViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    UserDictViewerActivity activity = this.activity;
    Runnable dictionaryTask = () -> {
      if (activity.dialog != null) {
        activity.dialog.dismiss();
      }
    };

    MainThreadUtils.mainHandler.post(dictionaryTask);
  }
}
