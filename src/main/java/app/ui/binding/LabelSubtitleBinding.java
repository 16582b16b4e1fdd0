/*
 * Binds a LinearLayout root holding a label and a subtitle TextView, and exposes each view under
 * two sets of field names. bind finds both views and builds the binding, or throws if either is
 * missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.clusterdev.hindikeyboard.R;

import androidx.viewbinding.ViewBindings;
public final class LabelSubtitleBinding {
    public final LinearLayout rootView;

    public final TextView tvLabel;

    public final TextView tvSubtitle;

    /** The same views under the names SubscriptionFragment uses. */
    public final LinearLayout root;

    public final TextView label;

    public final TextView subtitle;

    public LabelSubtitleBinding(LinearLayout rootView, TextView tvLabel, TextView tvSubtitle) {
        this.rootView = rootView;
        this.tvLabel = tvLabel;
        this.tvSubtitle = tvSubtitle;
        this.root = rootView;
        this.label = tvLabel;
        this.subtitle = tvSubtitle;
    }

    /**
     * Looks up tvLabel first, then tvSubtitle. missingId tracks the view being sought, so the
     * exception names tvLabel when it is absent and names tvSubtitle when only the subtitle is
     * missing.
     */
    public static LabelSubtitleBinding bind(View rootView) {
        int missingId = R.id.tvLabel;
        TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvLabel);
        if (tvLabel != null) {
            // Advanced before the second lookup so that the failure message matches the view that
            // was not found.
            missingId = R.id.tvSubtitle;
            TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSubtitle);
            if (tvSubtitle != null) {
                return new LabelSubtitleBinding((LinearLayout) rootView, tvLabel, tvSubtitle);
            }
        }
        // The missing view is reported in a NullPointerException.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }
}
