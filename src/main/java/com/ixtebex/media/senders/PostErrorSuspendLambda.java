/*
 * A coroutine body that passes one SendError to MediaSendTask.postError and finishes without
 * suspending. invoke and create copy the task and the error into a fresh instance for each run.
 */
package com.ixtebex.media.senders;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.ixtebex.media.senders.MediaSendTask$postError$2", f = "MediaSendTask.kt", l = {}, m = "invokeSuspend", v = 1)
public final class PostErrorSuspendLambda extends SuspendLambda implements Function2 {
    // Captured at construction and copied unchanged by create.
    public final MediaSendTask task;
    public final MediaSendTask.SendError error;

    public PostErrorSuspendLambda(MediaSendTask mediaSendTask, MediaSendTask.SendError sendError, Continuation continuation) {
        super(2, continuation);
        this.task = mediaSendTask;
        this.error = sendError;
    }

    @Override // Function2
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Runs the fresh instance at once with Unit as the resumed value, so postError is called
        // on whichever dispatcher launched this coroutine.
        return ((PostErrorSuspendLambda) create(coroutineScope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PostErrorSuspendLambda(task, error, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, and postError is then skipped.
        ResultKt.throwOnFailure(result);
        task.postError(error);
        return Unit.INSTANCE;
    }
}
