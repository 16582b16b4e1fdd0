/*
 * Reacts to the outcome of buying a plan from the manage-subscription screen. A completed purchase
 * is checked against the active subscription in SubscriptionManager. A matching product opens the
 * success dialog, no active subscription shows a retry toast, and a different active product does
 * nothing. User cancellation is silent, the four error results show their message as a toast, and
 * any other result type throws.
 */
package app.billing.purchase;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.billing.ManageSubscriptionFragment;
import com.ixtebex.billing.PurchaseResult;
import com.ixtebex.billing.Subscription;
import com.ixtebex.billing.SubscriptionManager;
import com.ixtebex.billing.SubscriptionPlanSet;
import com.ixtebex.billing.SubscriptionState;

import toast.ToastPresenter;
import app.common2.CopyCallback;

public final class PlanPurchaseObserver implements CopyCallback {
    public final SubscriptionPlanSet.SubscriptionPlan plan;
    public final ManageSubscriptionFragment fragment;

    public PlanPurchaseObserver(SubscriptionPlanSet.SubscriptionPlan subscriptionPlan, ManageSubscriptionFragment manageSubscriptionFragment) {
        this.plan = subscriptionPlan;
        this.fragment = manageSubscriptionFragment;
    }

    @Override
    public final void accept(Object value) {
        PurchaseResult purchaseResult = (PurchaseResult) value;
        if (purchaseResult instanceof PurchaseResult.Complete) {
            SubscriptionManager.instance.getClass();
            // Reads the shared state holder's current value, so a purchase not yet reflected there
            // counts as no active subscription and shows the retry toast.
            Subscription activeSubscription = ((SubscriptionState) SubscriptionManager.subscriptionStateRef.getValue()).getActiveSubscription();
            String activeProductId = activeSubscription != null ? activeSubscription.getProductId() : null;
            if (kotlin.jvm.internal.Intrinsics.areEqual(activeProductId, this.plan.getProductId())) {
                androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).navigate(R.id.action_manageSubscriptionFragment_to_subscriptionSuccessDialog, null, null);
                return;
            }
            // A non-null but different product id falls through without any feedback.
            if (activeProductId == null) {
                ToastPresenter.show("Couldn't update now. Try again", 0);
            }
            return;
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(purchaseResult, PurchaseResult.UserCanceled.INSTANCE)) {
            return;
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(purchaseResult, PurchaseResult.AlreadyOwned.INSTANCE) || kotlin.jvm.internal.Intrinsics.areEqual(purchaseResult, PurchaseResult.ItemUnavailable.INSTANCE) || kotlin.jvm.internal.Intrinsics.areEqual(purchaseResult, PurchaseResult.ServiceDisconnected.INSTANCE) || (purchaseResult instanceof PurchaseResult.UnknownError)) {
            String message = purchaseResult.getMessage();
            // An error result with no message is dropped silently.
            if (message != null) {
                ToastPresenter.show(message, 0);
                return;
            }
            return;
        }
        // Thrown for any PurchaseResult type not handled above.
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
