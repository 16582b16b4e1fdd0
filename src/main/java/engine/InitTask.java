/*
 * Runs the engine's keyword-map load inside a coroutine. SearchTask joins engine.initJob before
 * searching, so a query that starts while the map is loading waits for the load to finish.
 */
package engine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Coroutine body that loads the engine's keyword map (EmojiSearchEngine.load). */
public final class InitTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EmojiSearchEngine engine;

    public InitTask(EmojiSearchEngine engine, Continuation<? super InitTask> continuation) {
        // The arity of 2 matches Function2: a scope plus the completion continuation.
        super(2, (Continuation) continuation);
        this.engine = engine;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invocation runs a fresh copy made by create, then starts it with Unit as the resume
        // value.
        return ((InitTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new InitTask(engine, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, that exception is rethrown here, before any
        // loading.
        ResultKt.throwOnFailure(result);
        // load never suspends, so the task finishes in this one step.
        engine.load();
        return Unit.INSTANCE;
    }
}
