/*
 * Holds one radio option row: the outer ConstraintLayout root, an inner ConstraintLayout cl1, the
 * RadioButton and its label TextView. The constructor stores each argument unchanged.
 */
package app.ui.binding;

import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RadioOptionBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout cl1;

    public final RadioButton radioButton;

    public final TextView radioText;

    public RadioOptionBinding(ConstraintLayout rootView, ConstraintLayout cl1, RadioButton radioButton,
            TextView radioText) {
        this.rootView = rootView;
        this.cl1 = cl1;
        this.radioButton = radioButton;
        this.radioText = radioText;
    }
}
