package app.network;

import okhttp3.MediaType;

import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.RequestBody;

import okio.BufferedSink;

import runtime.PurchaseEvent;

/**
 * Body whose bytes come from bytesLazy, built from the request body.
 */
public final class ByteArrayRequestBody extends RequestBody {
    public final MediaType contentType;
    public final Lazy bytesLazy;

    public ByteArrayRequestBody(Request.RequestBody requestBody, MediaType mediaType) {
        this.contentType = mediaType;
        final PurchaseEvent purchaseEvent = new PurchaseEvent(3, requestBody);
        this.bytesLazy = LazyKt.lazy(purchaseEvent);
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
        // Writes the whole array from offset 0.
        bufferedSink.write((byte[]) bytesLazy.getValue(), 0, ((byte[]) bytesLazy.getValue()).length);
    }
}
