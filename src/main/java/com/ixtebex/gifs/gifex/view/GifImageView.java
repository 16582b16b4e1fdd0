package com.ixtebex.gifs.gifex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * An image view that plays one GIF from a url. While it loads, a shimmer covers it; a failed load
 * shows an error icon instead. {@link #loadState} tells whether the current GIF is on screen, so
 * taps on a cell can be ignored until then.
 */
public class GifImageView extends AppCompatImageView {
    /** State of the latest {@link #load} call. */
    public final LoadState loadState = new LoadState();

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads url into this view, replacing any earlier load. The shimmer plays until the GIF is
     * shown; on failure it stops and errorView appears.
     */
    public void load(String url, final LottieAnimationView shimmer, final View errorView) {
        final String requested = url;
        loadState.url = url;
        loadState.isLoaded = false;
        loadState.failed = false;
        errorView.setVisibility(View.GONE);
        shimmer.setVisibility(View.VISIBLE);
        shimmer.playAnimation();
        Glide.with(this).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // A result for a url this view no longer shows is dropped.
                if (requested != null && requested.equals(loadState.url)) {
                    loadState.failed = true;
                    shimmer.cancelAnimation();
                    shimmer.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (requested != null && requested.equals(loadState.url)) {
                    loadState.isLoaded = true;
                    shimmer.cancelAnimation();
                    shimmer.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);
                }
                return false;
            }
        }).into(this);
    }

    /** Whether the GIF of the latest load is shown (isLoaded) or could not be loaded (failed). */
    public static final class LoadState {
        public String url;
        public boolean isLoaded;
        public boolean failed;
    }
}
