/*
 * Consumer that logs the result of a purchase or plan edit, then forwards the result to next. A
 * Complete result triggers a sync, a read of the active subscription, and success and subscribed
 * events when its product id matches the plan's. Any other result is logged as a purchase error
 * with its response code. isEdit swaps the attempt, success and subscribed events for edit-plan
 * variants; the error event is the same in both cases.
 */
package app.billing.purchase;

import com.ixtebex.billing.PurchaseResult;
import com.ixtebex.billing.Subscription;
import com.ixtebex.billing.SubscriptionManager;
import com.ixtebex.billing.SubscriptionPlanSet.SubscriptionPlan;
import com.ixtebex.billing.SubscriptionState;

import app.eventname.AnalyticsEvent;

public final class PurchaseOutcomeConsumer implements app.common2.CopyCallback {
    public final boolean isEdit;
    public final common.ResultCallback next;
    public final SubscriptionPlan plan;

    public PurchaseOutcomeConsumer(boolean isEdit, SubscriptionPlan subscriptionPlan, common.ResultCallback next) {
        this.isEdit = isEdit;
        this.plan = subscriptionPlan;
        this.next = next;
    }

    @Override
    public final void accept(Object obj) {
        PurchaseResult purchaseResult = (PurchaseResult) obj;
        boolean isEdit = this.isEdit;
        AnalyticsEvent analyticsEvent = AnalyticsEvent.AI_PURCHASE_ATTEMPT;
        if (isEdit) {
            analyticsEvent = AnalyticsEvent.AI_EDIT_PLAN_ATTEMPTED;
        }
        analytics.AnalyticsLogger.logEvent(analyticsEvent);
        boolean isComplete = kotlin.jvm.internal.Intrinsics.areEqual(purchaseResult, PurchaseResult.Complete.INSTANCE);
        SubscriptionPlan subscriptionPlan = this.plan;
        if (isComplete) {
            SubscriptionManager.instance.getClass();
            SubscriptionManager.syncSubscriptions(PurchaseOrigin.PURCHASE_CANCEL_EDIT);
            Subscription activeSubscription = ((SubscriptionState) SubscriptionManager.subscriptionState.getValue()).getActiveSubscription();
            // With no active subscription, null is compared with the plan's product id, so success
            // is logged only if that id is also null. An active id that differs from the plan's id
            // logs nothing beyond the attempt.
            if (kotlin.jvm.internal.Intrinsics.areEqual(activeSubscription != null ? activeSubscription.getProductId() : null, subscriptionPlan.getProductId())) {
                AnalyticsEvent successEvent = AnalyticsEvent.AI_PURCHASE_SUCCESS;
                if (isEdit) {
                    successEvent = AnalyticsEvent.AI_EDIT_PLAN_SUCCESS;
                }
                analytics.AnalyticsLogger.logEvent(successEvent);
                boolean isMonthly = subscriptionPlan.isMonthly;
                // Four subscribed events are possible: an edit to monthly, an edit to yearly, and
                // a new monthly or yearly purchase.
                if (isEdit) {
                    successEvent = isMonthly ? AnalyticsEvent.AI_EDIT_PLAN_MONTHLY_SUBSCRIBED : AnalyticsEvent.AI_EDIT_PLAN_YEARLY_SUBSCRIBED;
                } else if (isMonthly) {
                    successEvent = AnalyticsEvent.AI_MONTHLY_PLAN_SUBSCRIBED;
                } else {
                    successEvent = AnalyticsEvent.AI_YEARLY_PLAN_SUBSCRIBED;
                }
                analytics.AnalyticsLogger.logEvent(successEvent);
            }
        } else {
            String[] params = new String[2];
            params[0] = "response";
            String responseCode = params[1] = String.valueOf(purchaseResult.getResponseCode());
            AnalyticsEvent errorEvent = AnalyticsEvent.SUBSCRIPTION_PURCHASE_ERROR;
            analytics.AnalyticsLogger.logEventWithItem(errorEvent, null, responseCode);
            keyboard.input.Analytics.track(errorEvent, params);
        }
        // The result is forwarded to next on every path, after the logging.
        purchaseResult.getClass();
        this.next.handle(purchaseResult);
    }
}
