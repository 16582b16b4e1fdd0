package app.common2;

import au.ResultKt;
import au.Unit;

import eu.Continuation;

import gu.DebugMetadata;
import gu.SuspendLambda;

import gv.CoroutineScope;

import ou.Function2;

@DebugMetadata(c =
        "com.ixtebex.common.utils.BackgroundExecutor" + "$Runner$execute$1", f =
        "BackgroundExecutor.kt", l = {}, m = "invokeSuspend", v = 1)
public final class RunnableExecuteJob extends SuspendLambda implements
        Function2 {

    public final Runnable runnable;

    public RunnableExecuteJob(Runnable runnable,
                       Continuation<? super RunnableExecuteJob> continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, continuation);
        this.runnable = runnable;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RunnableExecuteJob) o((Continuation) p2,
                (CoroutineScope) p1))
                .invokeSuspend(Unit.a);
    }

    @Override
    public final Continuation o(Continuation continuation,
                              Object value) {
        // The copy keeps the same runnable, so every started instance runs the same work.
        return new RunnableExecuteJob(runnable, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Runs on the scope's dispatcher thread, not the thread that called execute.
        runnable.run();
        return Unit.a;
    }
}
