package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.clusterdev.hindikeyboard.R;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBindings;

/**
 * Views of activity_feedback, the body of the feedback dialog: the form description above the
 * comment field.
 */
public final class ActivityFeedbackBinding {
    public final LinearLayout rootView;

    public final TextView feedbackDescription;

    public final TextInputEditText textfieldText;

    /**
     * Private, so instances come only from inflate.
     */
    private ActivityFeedbackBinding(LinearLayout rootView, TextView feedbackDescription,
            TextInputEditText textfieldText) {
        this.rootView = rootView;
        this.feedbackDescription = feedbackDescription;
        this.textfieldText = textfieldText;
    }

    /**
     * Inflates with no parent and without attaching; the root goes into the dialog as its view.
     * The layout root must be a LinearLayout.
     */
    public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_feedback, null, false);
        // missingId moves ahead of each lookup, so the report names the first view not found.
        int missingId = R.id.feedbackDescription;
        TextView feedbackDescription = (TextView) ViewBindings.findChildViewById(root, R.id.feedbackDescription);
        if (feedbackDescription != null) {
            missingId = R.id.textfieldText;
            TextInputEditText textfieldText =
                    (TextInputEditText) ViewBindings.findChildViewById(root, R.id.textfieldText);
            if (textfieldText != null) {
                return new ActivityFeedbackBinding((LinearLayout) root, feedbackDescription, textfieldText);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(missingId));
    }
}
