/*
 * A single Function0 whose behaviour is fixed by an integer kind at construction. What payload
 * must hold depends on that kind: a StatusItemBinding for kind 0, another Function0 for kind 1,
 * and anything for other kinds.
 */
package app.status;

import android.view.View;

import kotlin.Unit;

import app.ui.binding.StatusItemBinding;

import kotlin.jvm.functions.Function0;

// Callbacks chosen by kind: hide an item's loading animation, forward to another callback, or return the payload
public final class DeferredAction implements Function0 {
  public final int kind;
  public final Object payload;

  public DeferredAction(int kind, Object payload) {
    this.kind = kind;
    this.payload = payload;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        StatusItemBinding binding = (StatusItemBinding) payload;
        binding.loading.setVisibility(View.GONE);
        binding.loading.cancelAnimation();
        // The cell root is enabled again once its picture has finished loading.
        binding.rootView.setEnabled(true);
        return Unit.INSTANCE;
      case 1:
        {
          ((Function0) payload).invoke();
          return Unit.INSTANCE;
        }
      // Any kind other than 0 or 1, for example 2, hands payload back unchanged.
      default:
        return payload;
    }
  }
}
