/*
 * Handles a tick in the feedback options dialog by toggling the chosen option in the activity's
 * selected set. It moves the soft keyboard to match, then lets the activity react to the new
 * selection.
 */
package app.feedback;

import android.content.DialogInterface;

import app.common2.ActivityUtils;

import com.ixtebex.feedback.ConfigItem;
import com.ixtebex.feedback.FeedbackActivity;

import databinding.ActivityFeedbackBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;

public final class OptionToggleListener implements DialogInterface.OnMultiChoiceClickListener {

    public final FeedbackActivity activity;

    public final ConfigItem configItem;

    public OptionToggleListener(FeedbackActivity feedbackActivity, ConfigItem configItem) {
        this.activity = feedbackActivity;
        this.configItem = configItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
        ConfigItem.Option option = this.configItem.getOptions().get(which);
        FeedbackActivity feedbackActivity = this.activity;
        HashSet<ConfigItem.Option> hashSet = feedbackActivity.selectedOptions;
        // Membership in the set decides the toggle, not the isChecked flag, so the set stays the
        // single record of what is selected.
        if (hashSet.contains(option)) {
            hashSet.remove(option);
            if (option.requiresComment()) {
                ActivityUtils.hideKeyboard(feedbackActivity);
            }
        } else {
            hashSet.add(option);
            // An option that requires a comment opens the keyboard on the comment field when it is
            // picked, and closes the keyboard when it is unpicked.
            if (option.requiresComment()) {
                ActivityFeedbackBinding binding = feedbackActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ActivityUtils.showKeyboard(feedbackActivity, binding.textfieldText);
            }
        }
        feedbackActivity.onOptionsChanged();
    }
}
