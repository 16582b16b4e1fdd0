/*
 * Coroutine body that runs one Runnable for BackgroundExecutor.Runner.execute, which passes it to
 * launch. invoke builds a copy bound to the continuation through create, then calls invokeSuspend.
 * invokeSuspend runs the Runnable once on the scope's dispatcher without suspending and completes
 * with Unit.
 */
package app.common2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c =
        "com.ixtebex.common.utils.BackgroundExecutor" + "$Runner$execute$1", f =
        "BackgroundExecutor.kt", l = {}, m = "invokeSuspend", v = 1)
public final class RunnableExecuteJob extends SuspendLambda implements
        Function2<Object, Object, Object> {

    public final Runnable runnable;

    public RunnableExecuteJob(Runnable runnable,
                       Continuation<? super RunnableExecuteJob> continuation) {
        super(2, (Continuation) continuation);
        this.runnable = runnable;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RunnableExecuteJob) create((CoroutineScope) p1,
                (Continuation) p2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value,
                              Continuation continuation) {
        // The copy carries the same Runnable, so the launched coroutine runs the work that was
        // passed to execute.
        return new RunnableExecuteJob(runnable, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before the Runnable runs.
        ResultKt.throwOnFailure(obj);
        runnable.run();
        return Unit.INSTANCE;
    }
}
