/*
 * Holds a ConstraintLayout root and the LottieAnimationView inside it. The constructor sets both
 * once, and they are exposed as final public fields.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimationBinding {
    public final ConstraintLayout rootView;

    public final LottieAnimationView ivAnimation;

    public AnimationBinding(ConstraintLayout rootView, LottieAnimationView ivAnimation) {
        this.rootView = rootView;
        this.ivAnimation = ivAnimation;
    }
}
