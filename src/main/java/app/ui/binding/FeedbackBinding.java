/*
 * Binds a FrameLayout root that holds one feedback button; bind looks the button up and either
 * returns the binding or throws.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.clusterdev.hindikeyboard.R;

import androidx.viewbinding.ViewBindings;
public final class FeedbackBinding {
    public final FrameLayout rootView;

    public final Button btnFeedback;

    public FeedbackBinding(FrameLayout rootView, Button btnFeedback) {
        this.rootView = rootView;
        this.btnFeedback = btnFeedback;
    }

    /**
     * Searches the children of rootView for R.id.btnFeedback and throws a NullPointerException
     * naming that resource if it is absent. rootView must be a FrameLayout, or the cast throws
     * ClassCastException.
     */
    public static FeedbackBinding bind(View rootView) {
        Button btnFeedback = (Button) ViewBindings.findChildViewById(rootView, R.id.btnFeedback);
        if (btnFeedback != null) {
            return new FeedbackBinding((FrameLayout) rootView, btnFeedback);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(R.id.btnFeedback)));
    }
}
