package app.testing;

import dictionaries.UserDictionaryProvider;

import kotlin.Unit;

public final class HistoryStateListener implements UserDictionaryProvider.Listener {

  public final gv.j target;

  public HistoryStateListener(gv.j target) {
    this.target = target;
  }

  @Override
  public final void onDictionaryChanged(String name) {
    // Only changes named "history" reach the target; a null name throws.
    if (name.equals("history")) {
      gv.j continuation = target;
      if (!(continuation).w()) {
        (continuation).g(Unit.INSTANCE);
      }
    }
  }
}
