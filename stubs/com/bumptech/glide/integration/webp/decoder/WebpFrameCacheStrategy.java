// Stand-in for Glide's WebP integration (com.github.zjupure:webpdecoder), not served: how many
// composed frames a WebpDecoder keeps for frames that are shown again.
package com.bumptech.glide.integration.webp.decoder;

public final class WebpFrameCacheStrategy {
    public static final WebpFrameCacheStrategy NONE = new WebpFrameCacheStrategy(0);
    /** Keeps the few most recent frames. */
    public static final WebpFrameCacheStrategy AUTO = new WebpFrameCacheStrategy(3);
    public static final WebpFrameCacheStrategy ALL = new WebpFrameCacheStrategy(Integer.MAX_VALUE);

    private final int cacheSize;

    private WebpFrameCacheStrategy(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public boolean noCache() {
        return cacheSize == 0;
    }

}
