/*
 * Update callback for the hosted ImageView. Every call shows the banner's current drawable, but a
 * scale pulse is started only when animationCount differs from lastAnimationCount. After handling
 * a new count it passes that count to onAnimationFinished, so the owner can record it and a later
 * call with the same count does nothing. androidViewHost rebuilds this callback whenever the
 * banner or the callback changes.
 */
package topview.compose;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import a6.ViewEndAction;

import au.Errors;
import au.Unit;

import ui.unifiedmenu.BannerConfig.IconConfig.AnimationType;
import ui.unifiedmenu.TopViewBanner.ImageBanner;

import ou.Function1;

public final class ImageSwapAnimator implements Function1 {
    public final ImageBanner state;
    public final Function1 onAnimationFinished;

    public ImageSwapAnimator(ImageBanner state, Function1 onAnimationFinished) {
        this.state = state;
        this.onAnimationFinished = onAnimationFinished;
    }

    @Override
    public final Object invoke(Object obj) {
        ImageView view = (ImageView) obj;
        view.getClass();
        final ImageBanner state = this.state;
        view.setImageDrawable(state.drawable);
        final long count = state.animationCount;
        // Animate only when a new animation was requested, then report its count.
        if (count != state.lastAnimationCount) {
            AnimationType value = state.animationType;
            ViewPropertyAnimator animate = view.animate();
            if (animate != null) {
                animate.cancel();
            }
            // Any earlier scale animation is cancelled and the scale is reset to 1, so a new pulse
            // starts from full size even if the previous one was cut off midway.
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            // The drawable read here is the one just set, so only a running animated drawable of
            // the current banner is stopped.
            Drawable drawable = view.getDrawable();
            Animatable animatable = drawable instanceof Animatable ? (Animatable) drawable : null;
            if (animatable != null && animatable.isRunning()) {
                animatable.stop();
            }
            switch (value) {
                case OFF:
                    break;
                case DEFAULT_ANIM:
                    // Shrinks the view to 80% over 275 ms with an accelerate-decelerate curve, and
                    // ViewEndAction runs when that animation ends.
                    view.animate()
                            .scaleX(0.8f)
                            .scaleY(0.8f)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .setDuration(275L)
                            .withEndAction(new ViewEndAction(3, view))
                            .start();
                    break;
                default:
                    Errors.noWhenBranchMatched();
                    return null;
            }
            // This is called right after the animation is started, not from its end action. It
            // also runs for OFF, so each new count is acknowledged whether or not a pulse plays.
            this.onAnimationFinished.invoke(Long.valueOf(count));
        }
        return Unit.INSTANCE;
    }
}
