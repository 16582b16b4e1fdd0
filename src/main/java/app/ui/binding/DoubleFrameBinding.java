package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

public final class DoubleFrameBinding {
    public final FrameLayout flHindiTab;

    public final FrameLayout flRomanTab;

    public final TextView hindiTab;

    public final TextView romanTab;

    /**
     * Each tab's frame and text view are passed and stored separately. None is checked for null.
     */
    public DoubleFrameBinding(FrameLayout flHindiTab, FrameLayout flRomanTab, TextView hindiTab,
            TextView romanTab) {
        this.flHindiTab = flHindiTab;
        this.flRomanTab = flRomanTab;
        this.hindiTab = hindiTab;
        this.romanTab = romanTab;
    }
}
