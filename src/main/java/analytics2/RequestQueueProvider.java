package analytics2;

import app.network.NetworkHolder;
import app.network.RequestQueue;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

/**
 * Builds the queue returned by NetworkHolder.getRequestQueue; kind 1 is the only kind. The queue
 * sends its calls through the shared client.
 */
public final class RequestQueueProvider implements Function0 {
    public final int kind;

    public RequestQueueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                return new RequestQueue((OkHttpClient) NetworkHolder.httpClientHolder.getValue());
            default:
                throw new IllegalArgumentException("Unknown request queue kind " + this.kind);
        }
    }
}
