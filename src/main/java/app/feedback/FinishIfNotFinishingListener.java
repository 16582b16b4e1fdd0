/*
 * Dialog dismiss listener that finishes the held feedback activity unless it is already finishing.
 */
package app.feedback;

import android.app.Activity;
import android.content.DialogInterface;

import com.ixtebex.feedback.FeedbackActivity;

public final class FinishIfNotFinishingListener implements DialogInterface.OnDismissListener {

    public final FeedbackActivity activity;

    public FinishIfNotFinishingListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Activity activity = this.activity;
        // Skips the call when the activity is already on its way out, such as when another path
        // has already called finish.
        if (activity.isFinishing()) {
            return;
        }
        activity.finish();
    }
}
