/*
 * Consumer that turns a PurchaseResult into what the SubscriptionFragment user sees. A completed
 * purchase with an active subscription navigates to the success dialog, and one without an active
 * subscription shows a retry toast. A user cancel does nothing. The listed error results show
 * their message as a short toast when the message is non-null.
 */
package app.billing.purchase;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.billing.PurchaseResult;
import com.ixtebex.billing.SubscriptionFragment;
import com.ixtebex.billing.SubscriptionManager;

public final class PurchaseResultConsumer implements app.common2.CopyCallback {
    public final SubscriptionFragment fragment;

    public PurchaseResultConsumer(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        PurchaseResult purchaseResult = (PurchaseResult) obj;
        // Complete and UnknownError are matched by type. The other results are compared with their
        // singleton instances.
        boolean isComplete = purchaseResult instanceof PurchaseResult.Complete;
        SubscriptionFragment subscriptionFragment = this.fragment;
        if (isComplete) {
            if (SubscriptionManager.hasActiveSubscription()) {
                androidx.navigation.fragment.NavHostFragment.findNavController(subscriptionFragment).navigate(R.id.action_subscriptionFragment_to_subscriptionSuccessDialog, null, null);
                return;
            } else {
                toast.ToastPresenter.show("Couldn't update now. Try again", 0);
                return;
            }
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(purchaseResult, PurchaseResult.UserCanceled.INSTANCE)) {
            return;
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(purchaseResult, PurchaseResult.AlreadyOwned.INSTANCE) || kotlin.jvm.internal.Intrinsics.areEqual(purchaseResult, PurchaseResult.ItemUnavailable.INSTANCE) || kotlin.jvm.internal.Intrinsics.areEqual(purchaseResult, PurchaseResult.ServiceDisconnected.INSTANCE) || (purchaseResult instanceof PurchaseResult.UnknownError)) {
            String message = purchaseResult.getMessage();
            if (message != null) {
                toast.ToastPresenter.show(message, 0);
                return;
            }
            return;
        }
        // A result that matches none of the listed cases throws NoWhenBranchMatchedException, so
        // each new PurchaseResult type needs a branch here.
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
