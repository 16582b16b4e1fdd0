/*
 * Calls the stored function with the stored list when run; the constructor takes the list first,
 * then the function.
 */
package app.billing.purchase;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DeliverListRunnable implements Runnable {
    public final Function1 callback;
    public final List items;

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.invoke(this.items);
    }

    public DeliverListRunnable(List snapshot, Function1 data) {
        this.callback = data;
        this.items = snapshot;
    }
}
