package app.logging;

import java.util.concurrent.CopyOnWriteArrayList;

/** The debug logging switch: listeners hear each change of the enabled state. */
public final class LogSwitch {
    /** Told whenever logging is turned on or off. */
    public interface Listener {
        void onLogEnabled(boolean enabled);
    }

    private static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private static volatile boolean enabled;

    private LogSwitch() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /** Adds listener and tells it the current state at once. */
    public static void addListener(Listener listener) {
        listeners.add(listener);
        listener.onLogEnabled(enabled);
    }

    public static void setEnabled(boolean value) {
        enabled = value;
        for (Listener listener : listeners) {
            listener.onLogEnabled(value);
        }
    }
}
