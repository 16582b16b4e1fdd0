package app.testing;

import app.common2.Callback;
import app.common2.MainThreadUtils;

import com.ixtebex.promotedtiles.testing.UserDictViewerActivity;

import d6.l0_2;

/** Provides a generic callback for operations affecting the user dictionary. */
public final class DictionaryTaskCallback implements Callback, androidx.media3.common.util.ListenerSet.Event, com.google.android.gms.tasks.Continuation {

  public final Object target;

  public DictionaryTaskCallback(Object target) {
    this.target = target;
  }

  /**
   * eventInfo and time are ignored; only target is kept.
   */
  public DictionaryTaskCallback(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventInfo, Object target, long time) {
    this.target = target;
  }

  /**
   * run expects target to be the viewer activity, while c expects a Runnable; the caller decides
   * which is held.
   */
  @Override
  public void run() {
    UserDictViewerActivity activity = (UserDictViewerActivity) target;
    l0_2 runnable = new l0_2(3, activity);

    MainThreadUtils.mainHandler.post(runnable);
  }

  @Override
  public void invoke(Object listener) {
    // This event needs no listener call.
  }

  @Override
  public Object then(com.google.android.gms.tasks.Task task) {
    ((Runnable) target).run();
    Object completedTask = com.google.android.gms.tasks.Tasks.forResult(null);
    return completedTask;
  }
}
