/*
 * Marks as canceled every in-flight request of a queue whose tag equals the given tag, then passes
 * the queue's OkHttp client and the tag to BundleUtils.cancelMatching. It must run on the main
 * thread, the same thread DeliverResultTask uses to remove requests from inFlightRequests.
 */
package app.network;

import app.common2.MainThreadUtils;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import gson.internal.BundleUtils;

public final class CancelByTagTask implements Runnable {
    public final RequestQueue queue;
    public final String tag;

    public CancelByTagTask(RequestQueue requestQueue, String tag) {
        this.queue = requestQueue;
        this.tag = tag;
    }

    @Override
    public final void run() {
        boolean isMainThread = MainThreadUtils.isMainThread();
        RequestQueue requestQueue = this.queue;
        if (isMainThread) {
            Iterable<Request> iterable = requestQueue.inFlightRequests;
            ArrayList<Request> arrayList = new ArrayList<>();
            Iterator<Request> it = iterable.iterator();
            while (it.hasNext()) {
                Request next = it.next();
                String requestTag = next.tag;
                // Intrinsics.areEqual is null-aware, so a null tag matches every request whose tag
                // is also null.
                if (Intrinsics.areEqual(requestTag, this.tag)) {
                    arrayList.add(next);
                }
            }
            for (Request request : arrayList) {
                request.canceled = true;
            }
            BundleUtils.cancelMatching(requestQueue.dispatcher, this.tag);
            return;
        }
        throw new IllegalStateException("inFlightRequests can only be modified in main thread");
    }
}
