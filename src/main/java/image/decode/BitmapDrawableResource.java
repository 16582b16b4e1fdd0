package image.decode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import resource.Recyclable;
import resource.Resource;
import ui.platform.CommonUtils;

/**
 * A {@link Resource} that wraps a {@link Bitmap} resource in a {@link BitmapDrawable}.
 */
public final class BitmapDrawableResource implements Resource<BitmapDrawable>, Recyclable {
    public final Resource<Bitmap> bitmapResource;
    public final Resources resources;

    /**
     * Constructs a new {@link BitmapDrawableResource} wrapping the given {@link Bitmap} resource.
     *
     * @param resources The resources passed to each created {@link BitmapDrawable}.
     * @param bitmapResource The resource containing the {@link BitmapDrawable}'s {@link
     *                       Bitmap}.
     */
    public BitmapDrawableResource(Resources resources,
                                  Resource<Bitmap> bitmapResource) {
        CommonUtils.checkNotNull("Argument must not be null", resources);
        this.resources = resources;
        CommonUtils.checkNotNull("Argument must not be null", bitmapResource);
        this.bitmapResource = bitmapResource;
    }

    @Override
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override
    public BitmapDrawable get() {
        // Each call builds a new BitmapDrawable around the same bitmap, so callers never get the
        // same instance twice.
        return new BitmapDrawable(resources, bitmapResource.get());
    }

    @Override
    public int getSize() {
        // The size is the wrapped bitmap's; the drawable wrapper adds nothing.
        return bitmapResource.getSize();
    }

    @Override
    public void release() {
        // Releases the bitmap resource, which drawables returned earlier still point at.
        bitmapResource.release();
    }

    @Override
    public void recycle() {
        // Forwarded only when the wrapped resource is Recyclable; otherwise recycling does
        // nothing.
        if (bitmapResource instanceof Recyclable) {
            ((Recyclable) bitmapResource).recycle();
        }
    }
}
