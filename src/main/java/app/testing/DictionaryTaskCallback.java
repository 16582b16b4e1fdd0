/*
 * Wraps one object for three callback interfaces. run casts it to the viewer activity and posts an
 * l0_2 built from it with kind 3 to the main thread. c runs it directly as a Runnable and returns
 * wo.m_2.e(null). b does nothing. The second constructor ignores its event info and time.
 */
package app.testing;

import app.common2.Callback;
import app.common2.MainThreadUtils;

import com.ixtebex.promotedtiles.testing.UserDictViewerActivity;

import d6.l0_2;

/** Provides a generic callback for operations affecting the user dictionary. */
public final class DictionaryTaskCallback implements Callback, l5.p_2.a_2, wo.b_2 {

  public final Object target;

  public DictionaryTaskCallback(Object target) {
    this.target = target;
  }

  public DictionaryTaskCallback(s5.b_2.a_2 eventInfo, Object target, long time) {
    this.target = target;
  }

  @Override
  public void run() {
    UserDictViewerActivity activity = (UserDictViewerActivity) target;
    l0_2 runnable = new l0_2(3, activity);

    MainThreadUtils.mainHandler.post(runnable);
  }

  @Override
  public void b(Object listener) {
    // This event needs no listener call.
  }

  @Override
  public Object c(wo.j task) {
    ((Runnable) target).run();
    Object completedTask = wo.m_2.e(null);
    return completedTask;
  }
}
