/*
 * Inflates the privacy consent dialog layout and binds its title, details text, bottom text, and
 * accept and decline buttons. The constructor is private, so inflate is the only way to get an
 * instance. inflate either returns a binding with all five views present or throws. The layout
 * root must be a RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.clusterdev.hindikeyboard.R;

import androidx.viewbinding.ViewBindings;
public final class PrivacyDialogBinding {
    public final RelativeLayout rootView;

    public final TextView consentDialogBottomText;

    public final TextView consentDialogDetails;

    public final TextView consentDialogTitle;

    public final Button privacyAcceptButton;

    public final Button privacyDeclineButton;

    /**
     * Private, so every instance comes from inflate, which ensures that all fields are non-null.
     */
    private PrivacyDialogBinding(RelativeLayout rootView, TextView consentDialogBottomText,
            TextView consentDialogDetails, TextView consentDialogTitle, Button privacyAcceptButton,
            Button privacyDeclineButton) {
        this.rootView = rootView;
        this.consentDialogBottomText = consentDialogBottomText;
        this.consentDialogDetails = consentDialogDetails;
        this.consentDialogTitle = consentDialogTitle;
        this.privacyAcceptButton = privacyAcceptButton;
        this.privacyDeclineButton = privacyDeclineButton;
    }

    /**
     * Checks the views in a fixed order: bottom text, details, title, accept, decline. Each step
     * sets missingId before its lookup, so the thrown NullPointerException names the first view
     * not found. For example, if the details view is present but the title is not, missingId holds
     * consentDialogTitle when the nested ifs fall through to the throw.
     */
    public static PrivacyDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back detached, and the caller
        // must attach rootView itself.
        View root = inflater.inflate(R.layout.activity_privacy_dialog, null, false);
        int missingId = R.id.consentDialogBottomText;
        TextView consentDialogBottomText = (TextView) ViewBindings.findChildViewById(root, R.id.consentDialogBottomText);
        if (consentDialogBottomText != null) {
            missingId = R.id.consentDialogDetails;
            TextView consentDialogDetails = (TextView) ViewBindings.findChildViewById(root, R.id.consentDialogDetails);
            if (consentDialogDetails != null) {
                missingId = R.id.consentDialogTitle;
                TextView consentDialogTitle = (TextView) ViewBindings.findChildViewById(root, R.id.consentDialogTitle);
                if (consentDialogTitle != null) {
                    missingId = R.id.privacyAcceptButton;
                    Button privacyAcceptButton = (Button) ViewBindings.findChildViewById(root, R.id.privacyAcceptButton);
                    if (privacyAcceptButton != null) {
                        missingId = R.id.privacyDeclineButton;
                        Button privacyDeclineButton = (Button) ViewBindings.findChildViewById(root, R.id.privacyDeclineButton);
                        if (privacyDeclineButton != null) {
                            // The cast requires the inflated root to be a RelativeLayout.
                            return new PrivacyDialogBinding((RelativeLayout) root, consentDialogBottomText,
                                    consentDialogDetails, consentDialogTitle, privacyAcceptButton,
                                    privacyDeclineButton);
                        }
                    }
                }
            }
        }
        // The missing view is reported in a NullPointerException.
        throw new NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(missingId));
    }
}
