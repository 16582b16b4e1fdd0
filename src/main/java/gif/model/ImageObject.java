package gif.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * image object to hold url, width and height of an image
 */
public final class ImageObject {

    public final int height;
    public final String id;
    public final String keyword;
    public final String lowResUrl;
    public final String url;
    public final int width;
    /** The url of the small preview shown in GIF lists: the same as lowResUrl. */
    public final String previewUrl;


    /**
     * Arguments run width, height, url, lowResUrl, id, keyword. This is not the field order, so
     * callers must match the parameter list.
     */
    public ImageObject(int width, int height, String url, String lowResUrl, String id, String keyword) {
        this.keyword = keyword;
        this.url = url;
        this.lowResUrl = lowResUrl;
        this.previewUrl = lowResUrl;
        this.width = width;
        this.height = height;
        this.id = id;
    }

    /**
     * Returns {@code true} if this object is the same as the {@code obj} argument; returns {@code
     * false} otherwise.
     *
     * <p>Two {@code ImageObject} objects are the same if they have the same urls, the same id, the same dimensions and the same search
     * keyword.
     *
     * @param obj the object to compare this with.
     * @return {@code true} if the objects are the same; {@code false} otherwise.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageObject)) {
            return false;
        }
        ImageObject imageObject = (ImageObject) obj;
        // url, lowResUrl and id are compared with equals on this object, so they must be non-null
        // here. Only keyword is compared in a null-tolerant way.
        return this.url.equals(imageObject.url) && this.lowResUrl.equals(imageObject.lowResUrl) && this.width == imageObject.width && this.height == imageObject.height && this.id.equals(imageObject.id) && Intrinsics.areEqual(this.keyword, imageObject.keyword);
    }

    @Override
    public final int hashCode() {
        // keyword and url have hashCode called directly, so both must be non-null. Objects that
        // are equal always hash alike because the same six fields are used.
        return this.keyword.hashCode() + (((((this.url.hashCode() * 31 + this.lowResUrl.hashCode()) * 31 + this.width) * 31 + this.height) * 31 + this.id.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ImageObject(url=").append(this.url).append(", lowResUrl=").append(this.lowResUrl).append(", width=");
        builder.append(this.width).append(", height=").append(this.height).append(", id=");
        return builder.append(this.id).append(", keyword=").append(this.keyword).append(")").toString();
    }
}
