package com.ixtebex.media.senders;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.ixtebex.media.senders.MediaSendTask", f = "MediaSendTask.kt", l = {76, 79, 86, 92, 104, 135}, m = "sendMediaAsync", v = 1)
public final class SendMediaAsyncContinuation extends ContinuationImpl {
    public int label;
    public long startMillis;
    public final MediaSendTask outer;
    public MediaSendTask.FileInfo fileInfo;
    public boolean animated;
    public Object result;

    public SendMediaAsyncContinuation(MediaSendTask mediaSendTask, ContinuationImpl continuation) {
        super(continuation);
        this.outer = mediaSendTask;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Following the Kotlin coroutine convention, the sign bit in label marks a resume, so
        // sendMediaAsync can reuse this continuation.
        this.label |= Integer.MIN_VALUE;
        return MediaSendTask.sendMediaAsync(outer, this);
    }
}
