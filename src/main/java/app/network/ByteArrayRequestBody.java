/*
 * Adapts an app Request.RequestBody to an OkHttp RequestBody. The body is turned into a byte array
 * once, lazily, and both contentLength and writeTo use that array. The media type is passed in
 * separately and returned unchanged.
 */
package app.network;

import okhttp3.MediaType;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;

import okhttp3.RequestBody;

import okio.BufferedSink;

public final class ByteArrayRequestBody extends RequestBody {
    public final MediaType contentType;
    public final Lazy bytesLazy;

    public ByteArrayRequestBody(Request.RequestBody requestBody, MediaType mediaType) {
        this.contentType = mediaType;
        // StringBody sends its JSON as UTF-8 and FileBody the file's content; NullBody and
        // EmptyBody send no bytes.
        final Function0<byte[]> bytesOfBody = () -> {
            if (requestBody instanceof Request.RequestBody.StringBody) {
                // The length counts UTF-8 bytes, not characters: a JSON string holding "é" gives a
                // 2-byte body.
                return ((Request.RequestBody.StringBody) requestBody).jsonSupplier.invoke().getBytes(StandardCharsets.UTF_8);
            }
            if (requestBody instanceof Request.RequestBody.FileBody) {
                return FilesKt.readBytes(((Request.RequestBody.FileBody) requestBody).file);
            }
            return new byte[0];
        };
        // Kotlin's lazy runs the supplier at most once, on the first call to contentLength or
        // writeTo. So the JSON supplier is called, or the file read, a single time, and the whole
        // body is then held in memory.
        this.bytesLazy = LazyKt.lazy(bytesOfBody);
    }

    @Override
    public final long contentLength() {
        // The length is reported from the same value that writeTo writes.
        return ((byte[]) this.bytesLazy.getValue()).length;
    }

    @Override
    public final MediaType contentType() {
        return this.contentType;
    }

    @Override
    public final void writeTo(BufferedSink bufferedSink) throws IOException {
        Lazy bytesLazy = this.bytesLazy;
        bufferedSink.write((byte[]) bytesLazy.getValue(), 0, ((byte[]) bytesLazy.getValue()).length);
    }
}
