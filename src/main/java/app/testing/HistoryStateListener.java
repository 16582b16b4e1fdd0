/*
 * Resumes a waiting coroutine with Unit when the dictionary named history reports a change. Other
 * names are ignored, and the completion check stops a later history change from resuming it twice.
 */
package app.testing;

import dictionaries.UserDictionaryProvider;

import kotlin.Unit;

public final class HistoryStateListener implements UserDictionaryProvider.Listener {

  public final kotlinx.coroutines.CancellableContinuation target;

  public HistoryStateListener(kotlinx.coroutines.CancellableContinuation target) {
    this.target = target;
  }

  @Override
  public final void onDictionaryChanged(String name) {
    if (name.equals("history")) {
      kotlinx.coroutines.CancellableContinuation continuation = target;
      if (!(continuation).isCompleted()) {
        (continuation).resumeWith(Unit.INSTANCE);
      }
    }
  }
}
