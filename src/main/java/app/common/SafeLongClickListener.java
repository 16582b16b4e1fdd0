package app.common;

import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * Forwards long clicks to a delegate and, when hapticFeedback is true, gives the long-press haptic
 * for a handled long click. Exceptions from the delegate are not swallowed.
 */
public final class SafeLongClickListener implements View.OnLongClickListener {
    public final boolean hapticFeedback;
    public final View.OnLongClickListener delegate;

    public SafeLongClickListener(boolean hapticFeedback, View.OnLongClickListener delegate) {
        this.hapticFeedback = hapticFeedback;
        this.delegate = delegate;
    }

    @Override
    public boolean onLongClick(View view) {
        boolean handled = delegate.onLongClick(view);
        if (handled && hapticFeedback) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }
        return handled;
    }
}
