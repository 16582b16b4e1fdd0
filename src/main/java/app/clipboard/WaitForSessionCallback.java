/*
 * Handles a click on a quick-paste clip: forwards the clip to the controller's onSyreLorClicked,
 * then switches the controller's syreLorState to WAIT_FOR_ONE_MORE_SESSION.
 */
package app.clipboard;

import kotlin.Unit;

import clipdata.ClipItem;

public final class WaitForSessionCallback implements kotlin.jvm.functions.Function1 {
    public final ClipboardController clipboardController;

    public WaitForSessionCallback(ClipboardController clipboardController) {
        this.clipboardController = clipboardController;
    }

    @Override
    public final Object invoke(Object obj) {
        ClipItem clip = (ClipItem) obj;
        // A null clip throws here, before the controller is touched.
        clip.getClass();
        ClipboardController clipboardController = this.clipboardController;
        clipboardController.onSyreLorClicked(clip);
        // Set after onSyreLorClicked, so that call still runs under the previous state.
        clipboardController.syreLorState = ClipboardController.SyreLorState.WAIT_FOR_ONE_MORE_SESSION;
        return Unit.INSTANCE;
    }
}
