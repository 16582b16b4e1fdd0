/*
 * Shows a toast with the given text and duration. Repeating the previous message cancels the
 * earlier toast first, so the new one replaces it instead of queueing behind it. The last message
 * and current toast are static fields in ToastPresenter, shared by every instance.
 */
package app.common2;

import android.widget.Toast;

import app.module.AppModule;

import toast.ToastPresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that shows a toast with the given text and duration,
 * cancelling the previous toast when the same message is shown again.
 */
public final class ToastRunnable implements Runnable {

    public final CharSequence text;
    public final int duration;

    public ToastRunnable(CharSequence text, int duration) {
        this.text = text;
        this.duration = duration;
    }

    @Override
    public final void run() {
        CharSequence message = text;
        String messageString = message.toString();
        // Only repeated text cancels; a different message lets the previous toast finish. The
        // comparison uses the string form, so a styled and a plain message with the same
        // characters match.
        if (Intrinsics.areEqual(
                messageString,
                ToastPresenter.lastMessage
        )) {
            Toast existing = ToastPresenter.currentToast;
            if (existing != null) {
                existing.cancel();
            }
        }
        // The last message and current toast are updated every run, so the next comparison is
        // against this message.
        ToastPresenter.lastMessage =
                messageString;
        Toast newToast = Toast.makeText(
                AppModule.getAppContext(),
                message,
                duration
        );
        newToast.show();
        ToastPresenter.currentToast = newToast;
    }
}
