/*
 * Binds the subscription-management screen's views. bind checks each required id in turn under the
 * given root and, once all five are found, casts the root to LinearLayout and passes the views to
 * the constructor. There is no inflate here, so the caller inflates the layout and then calls
 * bind.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/**
 * Views of fragment_manage_subscription: the current plan's name, price and billing date, the
 * button that switches the plan's billing period (editPlanButton) and the button that ends the
 * plan (changePlanButton, whose listener gets the billing end date).
 */
public final class ManageSubscriptionBinding {
    public final LinearLayout root;
    public final TextView planNameText;
    public final TextView planPriceText;
    public final TextView billingDateText;
    public final Button editPlanButton;
    public final Button changePlanButton;

    /**
     * The public constructor accepts views found elsewhere and stores them without checks.
     */
    public ManageSubscriptionBinding(LinearLayout root, TextView planNameText, TextView planPriceText,
                                     TextView billingDateText, Button editPlanButton, Button changePlanButton) {
        this.root = root;
        this.planNameText = planNameText;
        this.planPriceText = planPriceText;
        this.billingDateText = billingDateText;
        this.editPlanButton = editPlanButton;
        this.changePlanButton = changePlanButton;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Binds an inflated fragment_manage_subscription. A missing view throws a NullPointerException
     * naming its id.
     */
    public static ManageSubscriptionBinding bind(View rootView) {
        // id always holds the id being searched, so whichever lookup fails leaves its own id for
        // the exception. For example, with planNameText and planPriceText present but
        // billingDateText absent, control skips to the throw with id set to R.id.billingDateText.
        int id = R.id.planNameText;
        TextView planNameText = ViewBindings.findChildViewById(rootView, id);
        if (planNameText != null) {
            id = R.id.planPriceText;
            TextView planPriceText = ViewBindings.findChildViewById(rootView, id);
            if (planPriceText != null) {
                id = R.id.billingDateText;
                TextView billingDateText = ViewBindings.findChildViewById(rootView, id);
                if (billingDateText != null) {
                    id = R.id.editPlanButton;
                    Button editPlanButton = ViewBindings.findChildViewById(rootView, id);
                    if (editPlanButton != null) {
                        id = R.id.changePlanButton;
                        Button changePlanButton = ViewBindings.findChildViewById(rootView, id);
                        if (changePlanButton != null) {
                            // The LinearLayout cast comes only after all five lookups, so a
                            // missing view is reported before a wrong root type would be.
                            return new ManageSubscriptionBinding((LinearLayout) rootView, planNameText, planPriceText,
                                    billingDateText, editPlanButton, changePlanButton);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
