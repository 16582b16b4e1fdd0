/*
 * Holds the views of one config row, as found and passed in by the adapter; the binding keeps the
 * root and seven text and switch views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

/**
 * Views of item_app_config, one config row of AppConfigActivity. AppConfigAdapter finds the views
 * and builds this binding.
 */
public final class ItemAppConfigBinding {
    public final CardView root;
    public final TextView optionChoosen;
    public final SwitchCompat switchBoolean;
    public final TextView tvConfig;
    public final TextView tvCurrent;
    public final TextView tvDescription;
    public final TextView tvModify;
    public final TextView tvReset;

    /**
     * divider and divider2 are accepted but stored nowhere, so the binding gives no way to reach
     * them; the other arguments are kept as passed, with no null checks.
     */
    public ItemAppConfigBinding(CardView root, View divider, View divider2, TextView optionChoosen,
            SwitchCompat switchBoolean, TextView tvConfig, TextView tvCurrent, TextView tvDescription,
            TextView tvModify, TextView tvReset) {
        this.root = root;
        this.optionChoosen = optionChoosen;
        this.switchBoolean = switchBoolean;
        this.tvConfig = tvConfig;
        this.tvCurrent = tvCurrent;
        this.tvDescription = tvDescription;
        this.tvModify = tvModify;
        this.tvReset = tvReset;
    }
}
