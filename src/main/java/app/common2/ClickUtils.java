package app.common2;

import android.os.SystemClock;
import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * Click helpers.
 */
public final class ClickUtils {

    private ClickUtils() {
    }

    /**
     * Installs click listeners that drop repeated clicks arriving within a time window.
     */
    public static final class ClickDebouncer {

        /** Time of the last accepted click of any globally debounced view. */
        private static long lastGlobalClickTime;

        private ClickDebouncer() {
        }

        /**
         * Sets a listener on view that forwards a click only when intervalMillis have passed since
         * the last accepted one. With global true the window is shared by every globally debounced
         * view (a click on one blocks the others); with global false each view has its own window.
         * With hapticFeedback true an accepted click also gives the keyboard-tap haptic, as keys do.
         */
        public static void setDebouncedClickListener(View view, View.OnClickListener listener, long intervalMillis,
                                                     boolean global, boolean hapticFeedback) {
            view.setOnClickListener(new DebouncedClickListener(listener, intervalMillis, global, hapticFeedback));
        }
    }

    /**
     * Forwards clicks to its delegate at most once per window.
     */
    public static final class DebouncedClickListener implements View.OnClickListener {
        public final View.OnClickListener delegate;
        public final long intervalMillis;
        public final boolean global;
        public final boolean hapticFeedback;
        private long lastClickTime;

        public DebouncedClickListener(View.OnClickListener delegate, long intervalMillis, boolean global,
                                      boolean hapticFeedback) {
            this.delegate = delegate;
            this.intervalMillis = intervalMillis;
            this.global = global;
            this.hapticFeedback = hapticFeedback;
        }

        @Override
        public void onClick(View view) {
            long now = SystemClock.elapsedRealtime();
            long last = global ? ClickDebouncer.lastGlobalClickTime : lastClickTime;
            // The first click always passes (last is 0); later ones need the full window.
            if (last != 0L && now - last < intervalMillis) {
                return;
            }
            if (global) {
                ClickDebouncer.lastGlobalClickTime = now;
            } else {
                lastClickTime = now;
            }
            if (hapticFeedback) {
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
            }
            delegate.onClick(view);
        }
    }
}
