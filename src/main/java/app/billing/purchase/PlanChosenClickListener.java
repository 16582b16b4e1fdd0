/*
 * Handles a plan choice in ChangePlanSheet: it logs whether the yearly or the monthly option was
 * picked, runs the sheet's optional planStore callback, then dismisses the sheet.
 */
package app.billing.purchase;

import android.view.View;

import analytics.AnalyticsLogger;

import app.common2.Callback;

import app.eventname.AnalyticsEvent;

import com.ixtebex.billing.ChangePlanSheet;

public final class PlanChosenClickListener implements View.OnClickListener {
    public final ChangePlanSheet sheet;
    public final boolean yearly;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AnalyticsLogger.logEvent(this.yearly ? AnalyticsEvent.AI_EDIT_PLAN_YEARLY_CHOSEN : AnalyticsEvent.AI_EDIT_PLAN_MONTHLY_CHOSEN);
        ChangePlanSheet sheet = this.sheet;
        Callback planStore = sheet.planStore;
        if (planStore != null) {
            planStore.run();
        }
        sheet.dismiss();
    }

    /**
     * The yearly flag comes first; false means the monthly event is logged.
     */
    public PlanChosenClickListener(boolean z, ChangePlanSheet changePlanSheet) {
        this.yearly = z;
        this.sheet = changePlanSheet;
    }
}
