package app.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import datasource.ImageSource;
import engine.ImageLoadException;
import imageload.ImageLoadListener;
import targets.ImageTarget;

/**
 * Glide listener that swaps the Lottie placeholder for the fallback image view on failure.
 */
public final class GlideLoadListener implements ImageLoadListener<Drawable> {
    public final View lottieView;
    public final View imageView;

    public GlideLoadListener(View lottieView, View imageView) {
        this.lottieView = lottieView;
        this.imageView = imageView;
    }

    @Override
    public final void onResourceReady(Object resource, Object model, ImageTarget target, ImageSource dataSource) {
        Drawable drawable = (Drawable) resource;
        // On success only the Lottie view is hidden. The fallback imageView keeps whatever
        // visibility it already had.
        this.lottieView.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadFailed(ImageLoadException e, ImageTarget target) {
        // On failure the fallback image is made visible in place of the placeholder.
        lottieView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }
}
