/*
 * Finds transcoders by source and target class in a list of registered entries, holding the
 * instance lock for both lookups. If the source class is already assignable to the target, no
 * search happens. In that case getTranscoder answers with the identity transcoder and
 * getTranscodeClasses with the target class alone.
 */
package image.transcode;

import java.util.ArrayList;

public final class TranscoderRegistry {
    public final ArrayList transcoders = new ArrayList();

    public final synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(Class<Z> resourceClass, Class<R> transcodedClass) {
        ResourceTranscoder transcoder;
        if (transcodedClass.isAssignableFrom(resourceClass)) {
            transcoder = IdentityTranscoder.INSTANCE;
            return transcoder;
        }
        ArrayList transcoders = this.transcoders;
        int size = transcoders.size();
        for (int i = 0; i < size; i++) {
            TranscoderEntry entry = (TranscoderEntry) transcoders.get(i);
            // The first match wins, so registration order decides between entries that both fit.
            // For example, with entries for Drawable to byte[] and BitmapDrawable to byte[], a
            // BitmapDrawable request gets whichever was added first.
            if (entry.sourceClass.isAssignableFrom(resourceClass) && transcodedClass.isAssignableFrom(entry.resultClass)) {
                return entry.transcoder;
            }
        }
        // A failed lookup throws rather than returning null, so callers never receive a missing
        // transcoder.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + resourceClass + " to " + transcodedClass);
    }

    public final synchronized ArrayList getTranscodeClasses(Class sourceClass, Class resourceClass) {
        ArrayList result;
        result = new ArrayList();
        if (resourceClass.isAssignableFrom(sourceClass)) {
            result.add(resourceClass);
        } else {
            ArrayList transcoders = this.transcoders;
            int size = transcoders.size();
            for (int i = 0; i < size; i++) {
                TranscoderEntry entry = (TranscoderEntry) transcoders.get(i);
                // Keeps registration order and lists each result class once; two entries that both
                // produce byte[] add it to the list a single time.
                if (entry.sourceClass.isAssignableFrom(sourceClass) && resourceClass.isAssignableFrom(entry.resultClass) && !result.contains(entry.resultClass)) {
                    result.add(entry.resultClass);
                }
            }
        }
        return result;
    }

    public static final class TranscoderEntry<Z, R> {
        public final Class<R> resultClass;
        public final ResourceTranscoder<Z, R> transcoder;
        public final Class<Z> sourceClass;

        public TranscoderEntry(Class<Z> sourceClass, Class<R> resultClass, ResourceTranscoder<Z, R> transcoder) {
            this.sourceClass = sourceClass;
            this.resultClass = resultClass;
            this.transcoder = transcoder;
        }
    }
}
