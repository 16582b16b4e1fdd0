/*
 * Pairs a callback registry with one pending callback for use as a completion listener; the task
 * passed to onComplete is not inspected, so removal does not depend on its outcome.
 */
package app.ui.binding;

import androidx.core.widget.NestedScrollView;

import async.AsyncResult;
import async.CompletionListener;
import async.PendingCallback;

import com.ixtebex.settings.ui.SettingsSwitchItemView;

import j$.util.Objects;

import registry.CallbackRegistry;

/** Removes a pending callback from its registry once the result completes. */
public final class ListenerRemover implements CompletionListener {
  public final Object listener;
  public final Object registry;

  public ListenerRemover(CallbackRegistry registry, PendingCallback listener) {
    this.listener = listener;
    // The registry is checked at construction, so a null one fails here rather than later in
    // onComplete; the listener is stored unchecked.
    this.registry = Objects.requireNonNull(registry);
  }

  public ListenerRemover(NestedScrollView restoreListeners, SettingsSwitchItemView restoreSwitchStates, SettingsSwitchItemView bindArg1) {
    this.listener = restoreSwitchStates;
    this.registry = bindArg1;
  }

  @Override
  public void onComplete(AsyncResult task) {
    ((CallbackRegistry) this.registry).callbacks.remove((PendingCallback) listener);
  }
}
