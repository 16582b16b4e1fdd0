/*
 * Holds the Hindi and Roman tab TextViews, which the constructor stores unchanged in final fields.
 */
package app.ui.binding;

import android.widget.TextView;

public final class DualTextBinding {
    public final TextView hindiTab;

    public final TextView romanTab;

    public DualTextBinding(TextView hindiTab, TextView romanTab) {
        this.hindiTab = hindiTab;
        this.romanTab = romanTab;
    }
}
