/*
 * Turns a purchase result into feedback for the user through toasts.
 */
package app.ui.handlers;

import com.ixtebex.billing.PurchaseResult;
import com.ixtebex.billing.SubscriptionManager;
import com.ixtebex.premium.PremiumfeaturesActivity;

import toast.ToastPresenter;

import app.common2.CopyCallback;

public final class PurchaseErrorCallback implements CopyCallback {

  public PurchaseErrorCallback() {
  }

    @Override
  public final void accept(Object obj) {
    PurchaseResult it = (PurchaseResult) obj;
    int DEFAULT_INT = PremiumfeaturesActivity.DEFAULT_INT;
    // A Complete result without active premium is treated as an invalid transaction; with premium
    // active, nothing is shown.
    if (it instanceof PurchaseResult.Complete) {

      if (!SubscriptionManager.isPremium()) {
        ToastPresenter.show("Invalid transaction. Try again", 0);
      }
      return;
    }
    // Any other result shows its message only when it has one, so a result without a message stays
    // silent.
    if (it.getMessage() != null) {
      String message = it.getMessage();
      ToastPresenter.show(message, 0);
    }
  }
}
