/*
 * Handles a tap on the cancel-subscription control. It logs the click, dismisses any cancellation
 * sheet already shown under the shared tag, and shows a new WritingAssistantCancelSheet for the
 * plan. The sheet's confirm action is a SubscriptionCancelTask bound to the same fragment.
 */
package app.billing.purchase;

import android.view.View;

import analytics.AnalyticsLogger;

import com.ixtebex.billing.ManageSubscriptionFragment;

import app.eventname.AnalyticsEvent;

public final class CancelSubscriptionClickListener implements View.OnClickListener {
    public final ManageSubscriptionFragment fragment;
    public final String planName;

    public CancelSubscriptionClickListener(ManageSubscriptionFragment manageSubscriptionFragment, String planName) {
        this.fragment = manageSubscriptionFragment;
        this.planName = planName;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AnalyticsLogger.logEvent(AnalyticsEvent.AI_CANCEL_CLICKED);
        ManageSubscriptionFragment manageSubscriptionFragment = this.fragment;
        // The lookup and the later show use the same tag string, so a repeated tap replaces the
        // sheet instead of stacking a second one.
        androidx.fragment.app.Fragment existingSheet = manageSubscriptionFragment.getChildFragmentManager().findFragmentByTag("BottomSheetCancelSubscriptionConfirmation");
        if (existingSheet instanceof WritingAssistantCancelSheet) {
            ((WritingAssistantCancelSheet) existingSheet).dismiss();
        }
        SubscriptionCancelTask subscriptionCancelTask = new SubscriptionCancelTask(manageSubscriptionFragment);
        String planName = this.planName;
        new WritingAssistantCancelSheet(planName, subscriptionCancelTask).show(manageSubscriptionFragment.getChildFragmentManager(), "BottomSheetCancelSubscriptionConfirmation");
    }
}
