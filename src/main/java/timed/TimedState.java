package timed;

/**
 * Process-wide state that is waiting to be acted on. Pasting a clip resets it
 * (ClipboardController.pasteClip), since whatever was pending no longer applies to the new text.
 */
public final class TimedState {
    /** The pending state, or null when nothing is pending. */
    public static Object pending;

    private TimedState() {
    }
}
