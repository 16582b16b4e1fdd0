/*
 * Binds the feedback button frame. bind finds the child with id button under the given root and
 * throws a NullPointerException naming that id when it is absent. Otherwise it stores the root,
 * without a cast, together with the button.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/**
 * Views of layout network_feedback_button: a frame holding the button shown under an empty network
 * sticker page.
 */
public final class NetworkFeedbackButtonBinding {
    public final View root;
    public final TextView button;

    public NetworkFeedbackButtonBinding(View root, TextView button) {
        this.root = root;
        this.button = button;
    }

    public static NetworkFeedbackButtonBinding bind(View rootView) {
        // The lookup is typed to TextView by the assignment, so any view type placed there must be
        // a TextView or a subclass.
        TextView button = ViewBindings.findChildViewById(rootView, R.id.button);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.button)));
        }
        return new NetworkFeedbackButtonBinding(rootView, button);
    }
}
