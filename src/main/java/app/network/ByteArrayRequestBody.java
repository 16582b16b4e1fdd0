package app.network;

import okhttp3.MediaType;

import okio.BufferedSink;

import runtime.PurchaseEvent;

/**
 * Body whose bytes come from bytesLazy, built from the request body.
 */
public final class ByteArrayRequestBody extends androidx.datastore.preferences.protobuf.p_2 {
    public final MediaType contentType;
    public final au.u_2 bytesLazy;

    public ByteArrayRequestBody(Request.RequestBody requestBody, MediaType mediaType) {
        this.contentType = mediaType;
        final PurchaseEvent purchaseEvent = new PurchaseEvent(3, requestBody);
        this.bytesLazy = new au.u_2<>(purchaseEvent);
    }

    @Override
    public final long X() {
        // The length is reported from the same value that i0 writes.
        return ((byte[]) this.bytesLazy.getValue()).length;
    }

    @Override
    public final MediaType Y() {
        return this.contentType;
    }

    @Override
    public final void i0(BufferedSink bufferedSink) {
        au.u_2 bytesLazy = this.bytesLazy;
        // Writes the whole array from offset 0.
        bufferedSink.write((byte[]) bytesLazy.getValue(), 0, ((byte[]) bytesLazy.getValue()).length);
    }
}
