package app.callbacks;

import android.view.View;

import animation.AnimationLoadedListener;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Swaps the fallback view for the Lottie view once its animation has loaded.
 */
public final class LottieFallbackListener implements AnimationLoadedListener {
    public final LottieAnimationView lottieView;
    public final LottieAnimationView fallbackView;

    public LottieFallbackListener(LottieAnimationView lottieView, LottieAnimationView fallbackView) {
        this.lottieView = lottieView;
        this.fallbackView = fallbackView;
    }

    @Override
    public final void onAnimationLoaded() {
        LottieAnimationView lottie = this.lottieView;
        lottie.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the fallback no longer takes layout space.
        this.fallbackView.setVisibility(View.GONE);
        lottie.f();
    }
}
