/*
 * Dialog button listener that finishes the held feedback activity on any click, whichever button
 * was pressed.
 */
package app.feedback;

import android.content.DialogInterface;

import com.ixtebex.feedback.FeedbackActivity;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {

    public final FeedbackActivity activity;

    public FinishOnClickListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.finish();
    }
}
