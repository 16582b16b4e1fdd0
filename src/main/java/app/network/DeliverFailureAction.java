/*
 * Turns an OkHttp call failure into a RequestQueue failure result and hands it to the main thread.
 * RequestQueue.deliverAfterDelay calls invoke once the request's minimum delay has passed. invoke
 * converts the IOException with CommonUtils.toNetworkException and posts a DeliverResultTask,
 * which clears the in-flight entry and calls the error listener.
 */
package app.network;

import app.common2.MainThreadUtils;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Call;

import ui.platform.CommonUtils;

public final class DeliverFailureAction implements Function0 {
    public final Call call;
    public final IOException error;
    public final Request request;
    public final RequestQueue queue;

    public DeliverFailureAction(RequestQueue requestQueue, Call call, Request request, IOException iOException) {
        this.queue = requestQueue;
        this.call = call;
        this.request = request;
        this.error = iOException;
    }

    @Override
    public final Object invoke() {
        RequestQueue.Result.Failure result = new RequestQueue.Result.Failure(CommonUtils.toNetworkException(this.error, this.request));
        MainThreadUtils.runOnMainThread(new DeliverResultTask(this.call, this.request, result, this.queue));
        return Unit.INSTANCE;
    }
}
