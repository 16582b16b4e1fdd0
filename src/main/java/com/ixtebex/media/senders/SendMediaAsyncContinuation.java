package com.ixtebex.media.senders;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.ixtebex.media.senders.MediaSendTask", f = "MediaSendTask.kt", l = {76, 79, 86, 92, 104, 135}, m = "sendMediaAsync", v = 1)
public final class SendMediaAsyncContinuation extends ContinuationImpl {
    public int label;
    public long startMillis;
    public final MediaSender outer;
    public MediaSender.PreparedMedia fileInfo;
    public boolean animated;
    public Object result;

    public SendMediaAsyncContinuation(MediaSender mediaSendTask, ContinuationImpl continuation) {
        super(continuation);
        this.outer = mediaSendTask;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Following the Kotlin coroutine convention, the sign bit in label marks a resume.
        this.label |= Integer.MIN_VALUE;
        // MediaSender prepares files without suspending, so there is no state to re-enter: a
        // resumed result is handed on to the completion unchanged.
        return result;
    }
}
