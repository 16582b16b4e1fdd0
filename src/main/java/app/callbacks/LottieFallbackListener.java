/*
 * Once a Lottie composition loads, the listener shows and starts the animation and hides the
 * fallback view.
 */
package app.callbacks;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;

public final class LottieFallbackListener implements LottieOnCompositionLoadedListener {
    public final LottieAnimationView lottieView;
    public final LottieAnimationView fallbackView;

    public LottieFallbackListener(LottieAnimationView lottieView, LottieAnimationView fallbackView) {
        this.lottieView = lottieView;
        this.fallbackView = fallbackView;
    }

    @Override
    public final void onCompositionLoaded(LottieComposition composition) {
        LottieAnimationView lottie = this.lottieView;
        // The animation view is made visible and the fallback hidden before playAnimation runs, so
        // only one of the two is visible at a time.
        lottie.setVisibility(View.VISIBLE);
        this.fallbackView.setVisibility(View.GONE);
        lottie.playAnimation();
    }
}
