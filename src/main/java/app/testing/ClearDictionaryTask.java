/*
 * Callback that posts a step to the main thread; the step closes the activity's current dialog and
 * rebinds the viewer to the provider's shared instance. Dialog and view work has to run on the UI
 * thread.
 */
package app.testing;

import app.common2.Callback;
import app.common2.MainThreadUtils;

import com.ixtebex.promotedtiles.testing.UserDictViewerActivity;

import dictionaries.UserDictionaryProvider;

public final class ClearDictionaryTask implements Callback {
  public final UserDictViewerActivity activity;

  public ClearDictionaryTask(UserDictViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    UserDictViewerActivity activity = this.activity;
    // Cleared: the progress dialog closes and the emptied dictionary is shown.
    Runnable dictionaryTask = () -> {
      if (activity.dialog != null) {
        activity.dialog.dismiss();
      }
      activity.bindDictionary(UserDictionaryProvider.getInstance());
    };

    MainThreadUtils.mainHandler.post(dictionaryTask);
  }
}
