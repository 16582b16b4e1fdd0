/*
 * Holds a ConstraintLayout root and its header TextView, which the constructor stores unchanged in
 * final fields.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitleBinding {
    public final ConstraintLayout rootView;

    public final TextView headerText;

    public TitleBinding(ConstraintLayout rootView, TextView headerText) {
        this.rootView = rootView;
        this.headerText = headerText;
    }
}
