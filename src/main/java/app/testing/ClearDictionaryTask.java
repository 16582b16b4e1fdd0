package app.testing;

import app.common2.Callback;
import app.common2.MainThreadUtils;

import com.ixtebex.promotedtiles.testing.UserDictViewerActivity;

import d6.k0_2;

public final class ClearDictionaryTask implements Callback {
  public final UserDictViewerActivity activity;

  public ClearDictionaryTask(UserDictViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    UserDictViewerActivity activity = this.activity;
    Runnable dictionaryTask = new k0_2(1, activity);

    // Posted to the main handler so its work runs on the UI thread, not the caller's thread.
    MainThreadUtils.mainHandler.post(dictionaryTask);
  }
}
