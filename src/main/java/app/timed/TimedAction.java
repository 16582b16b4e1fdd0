package app.timed;

/**
 * An action that waits for a moment of the typing before it runs. The one waiting, if any, is
 * current; moving the cursor drops it.
 */
public final class TimedAction {
    public static TimedAction current;
}
