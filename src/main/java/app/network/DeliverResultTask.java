/*
 * Finishes a request on the main thread and removes it from the queue's in-flight set. Unless the
 * request or its OkHttp call was canceled, it then calls errorListener with a failure's exception
 * or requestBodyEncoder with a success's parsed value.
 */
package app.network;

import app.common2.MainThreadUtils;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import okhttp3.Call;

public final class DeliverResultTask implements Runnable {
    public final Call call;
    public final RequestQueue queue;
    public final RequestQueue.Result result;
    public final Request request;

    public DeliverResultTask(Call call, Request request, RequestQueue.Result result, RequestQueue requestQueue) {
        this.queue = requestQueue;
        this.request = request;
        this.call = call;
        this.result = result;
    }

    @Override
    public final void run() {
        if (MainThreadUtils.isMainThread()) {
            Set inFlightRequests = this.queue.inFlightRequests;
            Request request = this.request;
            // Removal comes first, so a canceled request still leaves the in-flight set.
            inFlightRequests.remove(request);
            // A call canceled through OkHttp is copied onto the request, so both cancel paths stop
            // delivery in the same way.
            if (this.call.isCanceled()) {
                request.canceled = true;
            }
            if (request.canceled) {
                return;
            }
            RequestQueue.Result result = this.result;
            if (result instanceof RequestQueue.Result.Failure) {
                request.errorListener.invoke(((RequestQueue.Result.Failure) result).exception);
                return;
            }
            if (result instanceof RequestQueue.Result.Success) {
                request.requestBodyEncoder.invoke(((RequestQueue.Result.Success) result).parsed);
                return;
            }
            throw new NoWhenBranchMatchedException();
        }
        throw new IllegalStateException("inFlightRequests can only be modified in main thread");
    }
}
