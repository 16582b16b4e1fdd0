package imageloading;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import stickerdata.Sticker;

/** Loads a sticker's image into an ImageView with Glide. */
public final class StickerLoader {
    private StickerLoader() {
    }

    /**
     * Loads sticker from its download uri into target and reports the result to listener (may be
     * null). A sticker that is not animated is shown still: an animated drawable is stopped once
     * it is ready. placeholder is shown while loading unless bit 0x10 of defaultsMask marks it as
     * left at its default (none); signature keys the cache unless bit 0x20 leaves it at its
     * default (the model itself).
     */
    public static void load(
            Sticker sticker,
            ImageView target,
            boolean animated,
            RequestListener<Drawable> listener,
            Drawable placeholder,
            Key signature,
            int defaultsMask) {
        RequestBuilder<Drawable> builder = Glide.with(target).load(sticker.getDownloadUri());
        if ((defaultsMask & 0x10) == 0 && placeholder != null) {
            builder = builder.placeholder(placeholder);
        }
        if ((defaultsMask & 0x20) == 0 && signature != null) {
            builder = builder.signature(signature);
        }
        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> failed, boolean isFirstResource) {
                return listener != null && listener.onLoadFailed(e, model, failed, isFirstResource);
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> ready, DataSource dataSource, boolean isFirstResource) {
                if (!animated && resource instanceof Animatable) {
                    ((Animatable) resource).stop();
                    if (listener == null || !listener.onResourceReady(resource, model, ready, dataSource, isFirstResource)) {
                        target.setImageDrawable(resource);
                    }
                    return true;
                }
                return listener != null && listener.onResourceReady(resource, model, ready, dataSource, isFirstResource);
            }
        }).into(target);
    }
}
