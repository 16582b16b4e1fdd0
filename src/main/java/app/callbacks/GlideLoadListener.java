/*
 * Glide request listener that replaces a loading Lottie view with either the final image or a
 * fallback view.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class GlideLoadListener implements RequestListener<Drawable> {
    public final View lottieView;
    public final View imageView;

    public GlideLoadListener(View lottieView, View imageView) {
        this.lottieView = lottieView;
        this.imageView = imageView;
    }

    /**
     * The loading animation is hidden once the image arrives. Returning false lets Glide go on to
     * set the drawable on its target.
     */
    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = resource;
        this.lottieView.setVisibility(View.GONE);
        return false;
    }

    /**
     * On failure, the animation is replaced by the fallback view. Returning false keeps Glide's
     * normal failure handling.
     */
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        lottieView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        return false;
    }
}
