package analytics2;

import app.network.NetworkHolder;
import app.network.RequestQueue;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

/**
 * Builds the queue returned by NetworkHolder.getMainQueue; kind 1 is the only kind. Unlike the
 * default queue it sends its calls through the client with the disk cache (threadPoolHolder),
 * and it keeps its own in-flight set. Like every RequestQueue it is driven from the main thread.
 */
public final class MainQueueProvider implements Function0 {
    public final int kind;

    public MainQueueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                return new RequestQueue((OkHttpClient) NetworkHolder.threadPoolHolder.getValue());
            default:
                throw new IllegalArgumentException("Unknown main queue kind " + this.kind);
        }
    }
}
