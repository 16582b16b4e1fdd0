package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the plan selector in fragment_subscription (layout plan_subscribe): the monthly and
 * yearly options, the yearly savings badge and the subscribe button.
 */
public final class PlanSubscribeBinding {
    public final ConstraintLayout root;
    public final LabelSubtitleBinding monthly;
    public final Button subscribe;
    public final LabelSubtitleBinding yearly;
    public final TextView savings;

    public PlanSubscribeBinding(ConstraintLayout root, LabelSubtitleBinding monthly, Button subscribe,
                                LabelSubtitleBinding yearly, TextView savings) {
        this.root = root;
        this.monthly = monthly;
        this.subscribe = subscribe;
        this.yearly = yearly;
        this.savings = savings;
    }
}
