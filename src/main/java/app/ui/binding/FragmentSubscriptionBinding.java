package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of fragment_subscription: the subscription state texts, the "what's included" label, the
 * plan selector, the manage button and the billing note. SubscriptionFragment looks the views up
 * and passes them in, root first.
 */
public final class FragmentSubscriptionBinding {
    public final ConstraintLayout root;
    public final View bottomGradient;
    public final TextView labelWhatsIncluded;
    public final ManageSubscribeBinding manageSubscribe;
    public final TextView noteBilling;
    public final PlanSubscribeBinding planSubscribe;
    public final TextView subtitleWritingAssistant;
    public final TextView tvSubscriptionActivated;
    public final TextView tvSubscriptionFree;

    public FragmentSubscriptionBinding(ConstraintLayout root, View bottomGradient, TextView labelWhatsIncluded,
                                       ManageSubscribeBinding manageSubscribe, TextView noteBilling,
                                       PlanSubscribeBinding planSubscribe, TextView subtitleWritingAssistant,
                                       TextView tvSubscriptionActivated, TextView tvSubscriptionFree) {
        this.root = root;
        this.bottomGradient = bottomGradient;
        this.labelWhatsIncluded = labelWhatsIncluded;
        this.manageSubscribe = manageSubscribe;
        this.noteBilling = noteBilling;
        this.planSubscribe = planSubscribe;
        this.subtitleWritingAssistant = subtitleWritingAssistant;
        this.tvSubscriptionActivated = tvSubscriptionActivated;
        this.tvSubscriptionFree = tvSubscriptionFree;
    }
}
