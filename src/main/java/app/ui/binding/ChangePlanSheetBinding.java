package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Holds the views of bottomsheet_writing_assistant_change_plan: the confirm button, one radio
 * button per billing period and the "current plan" label next to each.
 */
public final class ChangePlanSheetBinding {
    public final LinearLayout root;
    public final Button confirmButton;
    public final RadioButton monthlyRadio;
    public final RadioButton yearlyRadio;
    public final TextView currentPlanMonthlyLabel;
    public final TextView currentPlanYearlyLabel;

    public ChangePlanSheetBinding(LinearLayout root, Button confirmButton, RadioButton monthlyRadio, RadioButton yearlyRadio,
                                  TextView currentPlanMonthlyLabel, TextView currentPlanYearlyLabel) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.monthlyRadio = monthlyRadio;
        this.yearlyRadio = yearlyRadio;
        this.currentPlanMonthlyLabel = currentPlanMonthlyLabel;
        this.currentPlanYearlyLabel = currentPlanYearlyLabel;
    }
}
