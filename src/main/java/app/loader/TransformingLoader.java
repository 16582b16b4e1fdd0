package app.loader;

import android.net.Uri;

import h6.l_2;

import i5.b0_2;

import java.io.IOException;
import java.util.List;

import o5.i_2;

/**
 * Wraps a parser and applies the given transformers to the parsed data.
 *
 * @param <T> The type of data being loaded.
 */
public final class TransformingLoader<T extends c6.a_2<T>> implements l_2.a_2<T> {

    public final l_2.a_2<? extends T> loader;
    public final List<b0_2> transformers;

    /** Decorates an existing data loader with the specified transformers. */
    public TransformingLoader(l_2.a_2<? extends T> loader, List<b0_2> transformers) {
        this.loader = loader;
        this.transformers = transformers;
    }

    @Override
    public T a(Uri uri, i_2 dataSource) throws IOException {
        T streamKeys = loader.a(uri, dataSource);
        // With null or no transformers the parsed value is returned as is and its a method is
        // never called; otherwise a gets the whole list.
        if (transformers == null || transformers.isEmpty()) {
            return streamKeys;
        } else {
            return streamKeys.a(transformers);
        }
    }

}
