package app.common2;

import gv.f0_2;
import gv.v0_2;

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
    public static final Runner uiRunner;

    static {
        backgroundRunner =
                new Runner(
                        f0_2.a(eu.i_2.a_2.a_3.c(no.b0_2.a(),
                                nv.b_2.E)));
        uiRunner =
                new Runner(
                        f0_2.a(eu.i_2.a_2.a_3.c(no.b0_2.a(),
                                v0_2.a)));
    }

    /**
     * Wraps a coroutine scope and exposes a simple {@code execute(Runnable)} method
     * that launches the runnable as a coroutine child job.
     */
    public static final class Runner {
        public final lv.c_2 scope;

        public Runner(lv.c_2 scope) {
            this.scope = scope;
        }

        /**
         * Launches the given [runnable] as a child coroutine in this runner's scope.
         */
        public final void execute(Runnable runnable) {
            // Each call starts an independent job and returns without waiting. Exceptions from the
            // runnable surface in this scope.
            au.w_2.d(scope,
                null, null,
                new RunnableExecuteJob(runnable, null), 3);
        }
    }
}
