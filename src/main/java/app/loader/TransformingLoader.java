package app.loader;

import android.net.Uri;

import androidx.media3.common.StreamKey;
import androidx.media3.exoplayer.offline.FilterableManifest;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Wraps a parser and applies the given transformers to the parsed data.
 *
 * @param <T> The type of data being loaded.
 */
public final class TransformingLoader<T extends FilterableManifest<T>> implements ParsingLoadable.Parser<T> {

    public final ParsingLoadable.Parser<? extends T> loader;
    public final List<StreamKey> transformers;

    /** Decorates an existing data loader with the specified transformers. */
    public TransformingLoader(ParsingLoadable.Parser<? extends T> loader, List<StreamKey> transformers) {
        this.loader = loader;
        this.transformers = transformers;
    }

    @Override
    public T parse(Uri uri, InputStream dataSource) throws IOException {
        T streamKeys = loader.parse(uri, dataSource);
        // With null or no transformers the parsed value is returned as is and its copy method is
        // never called; otherwise copy gets the whole list.
        if (transformers == null || transformers.isEmpty()) {
            return streamKeys;
        } else {
            return streamKeys.copy(transformers);
        }
    }

}
