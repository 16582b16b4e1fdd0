/*
 * Holds the views of a settings button row, filled only through the public constructor, so the
 * code creating it must locate each view itself.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of item_button_view, the row of SettingsButtonItemView. The layout's root ConstraintLayout
 * (id container) fills both actionContainer and container.
 */
public final class ItemButtonViewBinding {
    public final ConstraintLayout actionContainer;
    public final Button button;
    public final ConstraintLayout container;
    public final TextView subTitle;
    public final TextView title;
    public final View divider;
    public final View highlight;

    /**
     * Arguments are stored unchecked, so a null passed in stays null in its field. getRoot hands
     * back actionContainer.
     */
    public ItemButtonViewBinding(ConstraintLayout actionContainer, Button button, ConstraintLayout container,
                                 TextView subTitle, TextView title, View divider, View highlight) {
        this.actionContainer = actionContainer;
        this.button = button;
        this.container = container;
        this.subTitle = subTitle;
        this.title = title;
        this.divider = divider;
        this.highlight = highlight;
    }

    public ConstraintLayout getRoot() {
        return actionContainer;
    }
}
