/*
 * Holds two TextView labels, which the constructor stores as given in final fields.
 */
package app.ui.binding;

import android.widget.TextView;

public final class LabelPairBinding {
    public final TextView firstLabel;

    public final TextView secondLabel;

    public LabelPairBinding(TextView firstLabel, TextView secondLabel) {
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }
}
