package tracking;

import java.util.HashMap;

import analytics.AnalyticsLogger;
import app.eventname.AnalyticsEvent;

/**
 * Registry of the one-time hints shown over the keyboard, keyed by hint; KeyboardService holds one
 * instance. Also logs the opening of tracked screens.
 */
public final class ScreenTracker {

    /** Hints that can be shown over the keyboard. */
    public enum Key {
        /** The hint on the language key that points to the input layout selector. */
        INPUT_LAYOUT_SELECTOR
    }

    /** A hint that watches key presses and shows itself when its condition is met. */
    public interface Listener {
        /** Called with the code of each key the user presses. */
        void onKey(int keyCode);

        /** Whether this hint is on screen now. */
        boolean isHintShown();

        /** Marks the hint as no longer shown, once it has been dismissed. */
        void clearHintShown();
    }

    /** The registered hints; a hint counts as shown while its listener says so. */
    public final HashMap<Key, Listener> hints = new HashMap<>();

    /** Logs that the screen named by event was opened. */
    public static void onScreenOpened(AnalyticsEvent event) {
        AnalyticsLogger.logEvent(event);
    }
}
