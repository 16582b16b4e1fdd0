/*
 * Click listener that starts a subscription purchase from a SubscriptionFragment. It logs the
 * click, looks up the current plan set from remote config, and picks the yearly or monthly plan
 * depending on which option is selected in the fragment's binding. It then hands the purchase to
 * SubscriptionManager, with a PurchaseResultConsumer to handle the outcome.
 */
package app.billing.purchase;

import android.view.View;

import com.ixtebex.billing.SubscriptionFragment;
import com.ixtebex.billing.SubscriptionManager;
import com.ixtebex.billing.SubscriptionPlanConfig;
import com.ixtebex.billing.SubscriptionPlanSet;

import app.ui.binding.FragmentSubscriptionBinding;

import java.util.Map;

public final class PurchaseClickListener implements View.OnClickListener {
    public final SubscriptionFragment fragment;

    public PurchaseClickListener(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        analytics.AnalyticsLogger.logEvent(app.eventname.AnalyticsEvent.AI_PURCHASE_CLICKED);
        Map<String, SubscriptionPlanSet> planConfigs = SubscriptionPlanConfig.planSetsLoader.parse(app.remoteconfig.AppConfig.getString2("subscription_plan_sets"));
        // If the plan sets cannot be parsed, the defaults are used. A current-set key that matches
        // no set ends the click without a purchase or message.
        if (planConfigs == null) {
            planConfigs = SubscriptionPlanConfig.defaultPlanSets;
        }
        String currentSetKey = app.remoteconfig.AppConfig.getString2("current_subscription_plan_set");
        SubscriptionPlanSet subscriptionPlanSet = planConfigs.get(currentSetKey);
        if (subscriptionPlanSet == null) {
            return;
        }
        SubscriptionFragment fragment = this.fragment;
        FragmentSubscriptionBinding fragmentSubscriptionBinding = fragment.binding;
        fragmentSubscriptionBinding.getClass();
        // The yearly plan is chosen only when its option root is selected. Any other state,
        // including nothing selected, buys the monthly plan.
        SubscriptionPlanSet.SubscriptionPlan plan = fragmentSubscriptionBinding.planSubscribe.yearly.root.isSelected() ? subscriptionPlanSet.getYearlyPlan() : subscriptionPlanSet.getMonthlyPlan();
        SubscriptionManager.startPurchase(fragment.requireActivity(), plan, fragment.getViewLifecycleOwner(), new PurchaseResultConsumer(fragment), null);
    }
}
