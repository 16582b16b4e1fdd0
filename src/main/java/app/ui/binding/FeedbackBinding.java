package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.clusterdev.hindikeyboard.R;

public final class FeedbackBinding {
    public final FrameLayout rootView;

    public final Button btnFeedback;

    public FeedbackBinding(FrameLayout rootView, Button btnFeedback) {
        this.rootView = rootView;
        this.btnFeedback = btnFeedback;
    }

    /**
     * The root must be a FrameLayout, or the cast throws. If btnFeedback is missing, its ID is
     * reported and null is returned.
     */
    public static FeedbackBinding bind(View rootView) {
        Button btnFeedback = (Button) a3.a_2.c(rootView, R.id.btnFeedback);
        if (btnFeedback != null) {
            return new FeedbackBinding((FrameLayout) rootView, btnFeedback);
        }
        b4.d1_2.d("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(R.id.btnFeedback)));
        return null;
    }
}
