/*
 * Lottie failure listener: whatever result arrives, it hides the animation and shows the static
 * image in its place.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;

public final class LottieImageListener implements LottieListener {
    public final LottieAnimationView lottieView;
    public final ImageView imageView;

    public LottieImageListener(LottieAnimationView lottieView, ImageView imageView) {
        this.lottieView = lottieView;
        this.imageView = imageView;
    }

    @Override
    public final void onResult(Object obj) {
        // The cast throws ClassCastException if the result isn't a Throwable, and the Throwable's
        // contents are never read.
        Throwable throwable = (Throwable) obj;
        lottieView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }
}
