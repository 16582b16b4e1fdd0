package image.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder<Z, R> {
    /**
     * Converts a resource of type Z into type R. Implementations may return null or the input
     * itself.
     */
    Resource<R> transcode(Resource<Z> resource, Options options);
}
