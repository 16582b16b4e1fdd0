// Stand-in for Glide (com.github.bumptech.glide:glide), which the Maven registry does not serve in
// any version. Shows a Drawable or Bitmap resource (and the placeholder / error drawables) in an
// ImageView; animated drawables are started when shown and stopped when replaced.
package com.bumptech.glide.request.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> {
    public ImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        setDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        setDrawable(errorDrawable);
    }

    @Override
    public void onResourceReady(Z resource) {
        if (resource instanceof Bitmap) {
            stopAnimation();
            view.setImageBitmap((Bitmap) resource);
        } else if (resource instanceof Drawable) {
            setDrawable((Drawable) resource);
            if (resource instanceof Animatable) {
                ((Animatable) resource).start();
            }
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        setDrawable(placeholder);
    }

    private void setDrawable(Drawable drawable) {
        stopAnimation();
        view.setImageDrawable(drawable);
    }

    private void stopAnimation() {
        Drawable current = view.getDrawable();
        if (current instanceof Animatable) {
            ((Animatable) current).stop();
        }
    }
}
