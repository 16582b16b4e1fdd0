/*
 * Wraps four TextViews found under a LinearLayout root. bind looks the labels up in order, first
 * to fourth, and stops at the first one that is missing, so the single throw at the end reports
 * exactly that id. When all four are present it returns a holder whose public final fields never
 * change after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/**
 * Holds the four labels of seek_bar_labels, shown under chosen progress values of a settings seek
 * bar, first to fourth from left to right.
 */
public final class SeekBarLabelsBinding {
    public final LinearLayout root;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;

    public SeekBarLabelsBinding(LinearLayout root, TextView firstLabel, TextView secondLabel, TextView thirdLabel,
                                TextView fourthLabel) {
        this.root = root;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }

    /** Binds an inflated seek_bar_labels root; a missing label throws naming its id. */
    public static SeekBarLabelsBinding bind(View rootView) {
        // id always holds the id being searched. If the first two labels are found but
        // tvThirdLabel is not, the throw names tvThirdLabel.
        int id = R.id.tvFirstLabel;
        TextView first = ViewBindings.findChildViewById(rootView, id);
        if (first != null) {
            id = R.id.tvSecondLabel;
            TextView second = ViewBindings.findChildViewById(rootView, id);
            if (second != null) {
                id = R.id.tvThirdLabel;
                TextView third = ViewBindings.findChildViewById(rootView, id);
                if (third != null) {
                    id = R.id.tvFourthLabel;
                    TextView fourth = ViewBindings.findChildViewById(rootView, id);
                    if (fourth != null) {
                        // A root that is not a LinearLayout fails here with a ClassCastException
                        // rather than the missing-view exception.
                        return new SeekBarLabelsBinding((LinearLayout) rootView, first, second, third, fourth);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
