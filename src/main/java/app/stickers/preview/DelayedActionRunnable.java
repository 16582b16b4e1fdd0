/*
 * Runs a deferred step on one of two activities, chosen by kind and enforced by a cast. Kind 0
 * finishes the sticker-added toast activity; any other kind shows the soft keyboard for the
 * feedback activity's text field.
 */
package app.stickers.preview;

import com.ixtebex.feedback.FeedbackActivity;
import com.ixtebex.stickers.types.customsticker.preview.CustomStickerAddedToastActivity;
import com.google.android.material.textfield.TextInputEditText;

import androidx.appcompat.app.AppCompatActivity;

import databinding.ActivityFeedbackBinding;

import app.common2.ActivityUtils;

/** Delayed action on an activity; {@code kind} selects which activity and action. */
public final class DelayedActionRunnable implements Runnable {

    public final int kind;

    public final AppCompatActivity activity;

    public DelayedActionRunnable(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A kind that does not match the held activity's class throws ClassCastException when the
        // runnable runs, not when it is built.
        switch (kind) {
            case 0:
                CustomStickerAddedToastActivity customStickerAddedToastActivity =
                        (CustomStickerAddedToastActivity) activity;
                customStickerAddedToastActivity.finish();
                break;
            default:
                FeedbackActivity feedbackActivity = (FeedbackActivity) activity;
                ActivityFeedbackBinding binding = feedbackActivity.binding;
                ActivityUtils.showKeyboard(feedbackActivity, (TextInputEditText) binding.textfieldText);
                break;
        }
    }
}
