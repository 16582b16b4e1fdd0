/*
 * Dialog dismiss listener that finishes the feedback activity it holds whenever the dialog goes
 * away, whatever caused the dismissal.
 */
package app.feedback;

import android.content.DialogInterface;

import com.ixtebex.feedback.FeedbackActivity;

public final class DismissFinishListener implements DialogInterface.OnDismissListener {

    public final FeedbackActivity activity;

    public DismissFinishListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
