package app.common2;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Utility for scheduling work with coroutines.
 * Provides two pre-configured runners, each with its own scope and dispatcher.
 */
public final class BackgroundExecutor {

    /**
     * Each runner owns its own scope and dispatcher. Work sent to one runner is unaffected by the
     * other's scope.
     */
    public static final Runner backgroundRunner;
    public static final Runner computeRunner;

    static {
        backgroundRunner =
                new Runner(
                        CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(
                                Dispatchers.getIO())));
        computeRunner =
                new Runner(
                        CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(
                                Dispatchers.getDefault())));
    }

    /**
     * Wraps a coroutine scope and exposes a simple {@code execute(Runnable)} method
     * that launches the runnable as a coroutine child job.
     */
    public static final class Runner {
        public final CoroutineScope scope;

        public Runner(CoroutineScope scope) {
            this.scope = scope;
        }

        /**
         * Launches the given [runnable] as a child coroutine in this runner's scope.
         */
        public final void execute(Runnable runnable) {
            // Each call starts an independent job and returns without waiting. Exceptions from the
            // runnable surface in this scope.
            BuildersKt.launch(scope,
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new RunnableExecuteJob(runnable, null));
        }
    }
}
