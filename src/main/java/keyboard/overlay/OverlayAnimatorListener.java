package keyboard.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.PopupWindow;

/**
 * Closes the overlay popup once its Lottie animation has played to the end, and clears the
 * reference so a later showOverlay is no longer blocked by it.
 */
public final class OverlayAnimatorListener extends AnimatorListenerAdapter {
    public final OverlayController controller;

    public OverlayAnimatorListener(OverlayController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        OverlayController controller = this.controller;
        PopupWindow window = controller.popupWindow;
        if (window != null) {
            window.dismiss();
        }
        controller.popupWindow = null;
    }
}
