/*
 * When the overlay popup is dismissed, removes every animator listener from its Lottie view and
 * cancels the animation. This stops playback and ends callbacks to the controller's animator
 * listener.
 */
package keyboard.overlay;

import android.widget.PopupWindow;

import app.ui.binding.AnimationBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class OverlayDismissListener implements PopupWindow.OnDismissListener {
    public final AnimationBinding binding;

    public OverlayDismissListener(AnimationBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onDismiss() {
        LottieAnimationView view = this.binding.ivAnimation;
        view.removeAllAnimatorListeners();
        view.cancelAnimation();
    }
}
