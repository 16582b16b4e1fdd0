/*
 * Click handler shared by two screens, with kind choosing the action: kind 0 acts on a
 * ManageSubscriptionFragment, and any other kind acts on a ClipboardDialog.
 */
package app.billing.purchase;

import android.view.View;

import analytics.AnalyticsLogger;

import app.clipboard2.ClipboardDialog;

import app.eventname.AnalyticsEvent;

import androidx.fragment.app.Fragment;

import app.handwriting.SubscriptionBridge;

import com.ixtebex.billing.ChangePlanSheet;
import com.ixtebex.billing.ManageSubscriptionFragment;

public final class ManageClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 opens the change-plan sheet; any other kind (the clip dialog's cancel button)
        // closes the clip dialog by reopening the clipboard dialogs.
        switch (this.kind) {
            case 0:
                ManageSubscriptionFragment f = (ManageSubscriptionFragment) this.target;
                // The click is logged before any sheet is shown.
                AnalyticsLogger.logEvent(AnalyticsEvent.AI_EDIT_PLAN_CLICKED);
                // An existing sheet under the same tag is dismissed first, so a repeated click
                // replaces the earlier sheet rather than stacking a second one.
                Fragment old = f.getChildFragmentManager().findFragmentByTag("BottomSheetEditSubscriptionPlanConfirmation");
                if (old instanceof ChangePlanSheet) {
                    ((ChangePlanSheet) old).dismiss();
                }
                new ChangePlanSheet(new SubscriptionBridge(f)).show(f.getChildFragmentManager(), "BottomSheetEditSubscriptionPlanConfirmation");
                return;
            default:
                ((ClipboardDialog) this.target).clipboardRepository.dismissDialogs();
                return;
        }
    }

    /**
     * Argument order is kind, then target; a target of the wrong type fails its cast on click.
     */
    public ManageClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
