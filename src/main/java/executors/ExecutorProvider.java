package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;

/**
 * Builds the background executor behind NetworkHolder.executorHolder; kind 2 is the only kind.
 * Threads are created on demand, reused while idle and named network-executor.
 */
public final class ExecutorProvider implements Function0 {
    public final int kind;

    public ExecutorProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2:
                ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
                    Thread thread = new Thread(runnable, "network-executor");
                    // Pool threads never keep the process alive.
                    thread.setDaemon(true);
                    return thread;
                });
                return executor;
            default:
                throw new IllegalArgumentException("Unknown executor kind " + this.kind);
        }
    }
}
