package image.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder();

    @Override
    public final Resource<Z> transcode(Resource<Z> toTranscode, Options options) {
        // Returns the very same resource object; nothing new is created.
        return toTranscode;
    }
}
