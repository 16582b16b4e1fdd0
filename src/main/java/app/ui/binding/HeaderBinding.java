/*
 * Holds a header's ConstraintLayout root, logo icon and subtitle text. The constructor also takes
 * a Button but does not keep it, so no field exposes that button.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView logoIcon;

    public final TextView subText;

    public HeaderBinding(ConstraintLayout rootView, Button button, AppCompatImageView logoIcon,
            TextView subText) {
        this.rootView = rootView;
        this.logoIcon = logoIcon;
        this.subText = subText;
    }
}
