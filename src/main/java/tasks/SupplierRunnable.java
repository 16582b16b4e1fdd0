package tasks;

import kotlin.jvm.functions.Function0;

/**
 * Runnable that invokes a Kotlin action; kind 3 (used by RequestQueue.deliverAfterDelay) is the
 * only kind. The action's return value is dropped.
 */
public final class SupplierRunnable implements Runnable {
    public final int kind;
    public final Function0 action;

    public SupplierRunnable(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                this.action.invoke();
                return;
            default:
                throw new IllegalArgumentException("Unknown runnable kind " + this.kind);
        }
    }
}
