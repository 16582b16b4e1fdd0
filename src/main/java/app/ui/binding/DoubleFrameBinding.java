/*
 * Holds a pair of tab frames and their labels. Each view is stored twice, once under the Hindi and
 * Roman tab names and once under first and second names.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

public final class DoubleFrameBinding {
    public final FrameLayout flHindiTab;

    public final FrameLayout flRomanTab;

    public final TextView hindiTab;

    public final TextView romanTab;

    /** The same views under layout-neutral names, for layouts that are not the tab pair. */
    public final FrameLayout firstFrame;

    public final FrameLayout secondFrame;

    public final TextView firstText;

    public final TextView secondText;

    /**
     * First maps to the Hindi frame and text, and second to the Roman ones, so both sets of names
     * always point at the same four views.
     */
    public DoubleFrameBinding(FrameLayout flHindiTab, FrameLayout flRomanTab, TextView hindiTab,
            TextView romanTab) {
        this.flHindiTab = flHindiTab;
        this.flRomanTab = flRomanTab;
        this.hindiTab = hindiTab;
        this.romanTab = romanTab;
        this.firstFrame = flHindiTab;
        this.secondFrame = flRomanTab;
        this.firstText = hindiTab;
        this.secondText = romanTab;
    }
}
