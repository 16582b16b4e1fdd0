package requests;

import android.os.SystemClock;

import app.common2.MainThreadUtils;
import app.network.ByteArrayRequestBody;
import app.network.HttpCallback;
import app.network.Request;
import app.network.RequestQueue;
import ui.platform.CommonUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * Hands a request to a queue; kind 1 (enqueue) is the only kind. Must run on the main thread,
 * because it adds the request to the queue's unsynchronized inFlightRequests.
 */
public final class RequestRunnable implements Runnable {
    public final Request request;
    public final int kind;
    public final RequestQueue queue;

    public RequestRunnable(Request request, int kind, RequestQueue queue) {
        this.request = request;
        this.kind = kind;
        this.queue = queue;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                enqueue(this.queue, this.request);
                return;
            default:
                throw new IllegalArgumentException("Unknown request task kind " + this.kind);
        }
    }

    /**
     * Adds request to the in-flight set and starts its OkHttp call. The result comes back through
     * HttpCallback, which delivers it on the main thread no earlier than retryDelayMs after now.
     */
    private static void enqueue(RequestQueue queue, Request<Object> request) {
        if (!MainThreadUtils.isMainThread()) {
            throw new IllegalStateException("inFlightRequests can only be modified in main thread");
        }
        if (HttpUrl.parse(request.url) == null) {
            // An unusable URL (such as an unset setting) fails as a request that could not be sent.
            request.errorListener.invoke(CommonUtils.toNetworkException(new IOException("Invalid URL: " + request.url), request));
            return;
        }
        queue.inFlightRequests.add(request);

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.url(request.url);
        // Stored under Object.class, where CancelByTagTask (via BundleUtils.cancelMatching) looks.
        builder.tag(request.tag);
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        RequestBody body = null;
        if (request.method.supportsBody()) {
            MediaType mediaType = request.contentType.getMediaType();
            // OkHttp needs a body for POST, PUT and PATCH, so a missing one is sent empty.
            body = request.body != null
                    ? new ByteArrayRequestBody(request.body, mediaType)
                    : RequestBody.create(new byte[0], mediaType);
        }
        builder.method(request.method.name(), body);

        // A per-request copy shares the queue client's dispatcher and connection pool, so
        // cancelling by tag on queue.dispatcher still reaches this call.
        TimeUnit unit = TimeUnit.MILLISECONDS;
        OkHttpClient client = queue.dispatcher.newBuilder()
                .connectTimeout(request.connectTimeoutMs, unit)
                .readTimeout(request.readTimeoutMs, unit)
                .writeTimeout(request.writeTimeoutMs, unit)
                .build();
        Call call = client.newCall(builder.build());
        // uptimeMillis, as RequestQueue.deliverAfterDelay requires.
        call.enqueue(new HttpCallback(queue, SystemClock.uptimeMillis(), request));
    }
}
