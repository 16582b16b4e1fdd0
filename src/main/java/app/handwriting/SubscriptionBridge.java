/*
 * Adapter that implements three callback interfaces over one untyped target. Each method casts the
 * target to a different type, so calling a method that does not match the target throws
 * ClassCastException. run offers the active subscription's other billing period from a
 * ManageSubscriptionFragment. onSuccess forwards a task result to a ModelDownloadSuccessHandler,
 * and create hands component creation to FirebaseMessagingRegistrar.
 */
package app.handwriting;

import com.ixtebex.billing.ManageSubscriptionFragment;
import com.ixtebex.billing.Subscription;
import com.ixtebex.billing.SubscriptionManager;
import com.ixtebex.billing.SubscriptionPlanSet;
import com.ixtebex.billing.SubscriptionState;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;

import androidx.fragment.app.FragmentActivity;

import app.billing.purchase.PlanPurchaseObserver;

import app.common2.Callback;

public final class SubscriptionBridge implements OnSuccessListener, Callback, ComponentFactory {
    public final Object target;

    public SubscriptionBridge(Object param) {
        this.target = param;
    }

    @Override
    public void run() {
        ManageSubscriptionFragment fragment = (ManageSubscriptionFragment) this.target;
        Subscription subscription = ((SubscriptionState) SubscriptionManager.subscriptionState.getValue()).getActiveSubscription();
        // Nothing happens when there is no active subscription, or when it has no current plan.
        if (subscription == null) {
            return;
        }

        SubscriptionPlanSet.SubscriptionPlan plan = subscription.getCurrentPlan();
        if (plan == null) {
            return;
        }

        // Offer the other billing period of the same plan set.
        boolean isMonthly = plan.isMonthly;
        SubscriptionPlanSet planSet = plan.planSet;
        SubscriptionPlanSet.SubscriptionPlan otherPlan;
        if (isMonthly) {
            otherPlan = planSet.getYearlyPlan();
        } else {
            otherPlan = planSet.getMonthlyPlan();
        }

        // requireHost throws if the fragment is not attached to a host.
        FragmentActivity context = (FragmentActivity) fragment.requireHost();
        String purchaseToken = subscription.getPurchaseToken();
        // The active subscription's purchase token goes with the purchase request for the other
        // plan.
        SubscriptionManager.startPurchase(context, otherPlan, fragment.getEntryPoint(), new PlanPurchaseObserver(otherPlan, fragment), purchaseToken);
    }

    @Override
    public void onSuccess(Object result) {
        ((ModelDownloadSuccessHandler) this.target).invoke(result);
    }

    @Override
    public Object create(ComponentContainer container) {
        return FirebaseMessagingRegistrar.lambda$getComponents$0((Qualified) this.target, container);
    }
}
