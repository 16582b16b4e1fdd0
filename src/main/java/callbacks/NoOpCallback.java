package callbacks;

import app.common2.Callback;

/**
 * Button callback for a dialog choice that only dismisses: the dialog closes itself after any
 * button, so nothing else is done.
 */
public final class NoOpCallback implements Callback {
    @Override
    public void run() {
        // Dismissal is handled by the dialog; the choice changes nothing.
    }
}
