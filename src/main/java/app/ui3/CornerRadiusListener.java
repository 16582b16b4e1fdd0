/*
 * On each animation frame, copies the animator's current value, which must be a Float, into the
 * corner radius of the button's background drawable.
 */
package app.ui3;

import android.animation.ValueAnimator;

import com.ixtebex.evnefen.utils.EvneFenButtonAnimationView;

import java.util.Objects;

public final class CornerRadiusListener implements ValueAnimator.AnimatorUpdateListener {
    public final EvneFenButtonAnimationView button;

    public CornerRadiusListener(EvneFenButtonAnimationView evneFenButtonAnimationView) {
        this.button = evneFenButtonAnimationView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // A non-Float animated value throws ClassCastException here, and a null one throws on the
        // next line.
        Float cornerRadius = (Float) Objects.requireNonNull(valueAnimator).getAnimatedValue();
        Objects.requireNonNull(cornerRadius);
        this.button.getBackgroundDrawable().setCornerRadius(cornerRadius.floatValue());
    }
}
