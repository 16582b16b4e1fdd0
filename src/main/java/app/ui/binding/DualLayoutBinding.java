/*
 * Holds two ConstraintLayouts, named for Hindi and Roman content, stored as given by the
 * constructor.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DualLayoutBinding {
    public final ConstraintLayout hindiLayout;

    public final ConstraintLayout romanLayout;

    public DualLayoutBinding(ConstraintLayout hindiLayout, ConstraintLayout romanLayout) {
        this.hindiLayout = hindiLayout;
        this.romanLayout = romanLayout;
    }
}
