/*
 * Handles a Lottie load failure for the overlay by dismissing the controller's popup, if one is
 * held, and setting popupWindow to null. A later showOverlay call can then show a new overlay.
 * Dismissing also runs OverlayDismissListener, which cancels the animation.
 */
package keyboard.overlay;

import android.widget.PopupWindow;

import com.airbnb.lottie.LottieListener;

public final class OverlayFailureCallback implements LottieListener {
    public final OverlayController controller;

    public OverlayFailureCallback(OverlayController controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(Object result) {
        Throwable error = (Throwable) result;
        OverlayController controller = this.controller;
        PopupWindow window = controller.popupWindow;
        if (window != null) {
            window.dismiss();
        }
        controller.popupWindow = null;
    }
}
