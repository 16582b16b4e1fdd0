package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.clusterdev.hindikeyboard.R;

public final class LabelSubtitleBinding {
    public final LinearLayout rootView;

    public final TextView tvLabel;

    public final TextView tvSubtitle;

    public LabelSubtitleBinding(LinearLayout rootView, TextView tvLabel, TextView tvSubtitle) {
        this.rootView = rootView;
        this.tvLabel = tvLabel;
        this.tvSubtitle = tvSubtitle;
    }

    /**
     * Lookups run in order tvLabel, then tvSubtitle. missingId always names the first view not
     * found.
     */
    public static LabelSubtitleBinding bind(View rootView) {
        int missingId = R.id.tvLabel;
        TextView tvLabel = (TextView) a3.a_2.c(rootView, R.id.tvLabel);
        if (tvLabel != null) {
            missingId = R.id.tvSubtitle;
            TextView tvSubtitle = (TextView) a3.a_2.c(rootView, R.id.tvSubtitle);
            if (tvSubtitle != null) {
                // The root must be a LinearLayout, or the cast throws.
                return new LabelSubtitleBinding((LinearLayout) rootView, tvLabel, tvSubtitle);
            }
        }
        // Callers must handle the null returned after the report.
        b4.d1_2.d("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
        return null;
    }
}
