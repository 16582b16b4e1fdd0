package app.billing.purchase;

import java.util.List;

import functions.ResultFunction;

public final class DeliverListRunnable implements Runnable {
    public final ResultFunction callback;
    public final List items;

    @Override // java.lang.Runnable
    public final void run() {
        // The list goes to the callback as held; it is not copied here.
        this.callback.invoke(this.items);
    }

    public DeliverListRunnable(List snapshot, ResultFunction data) {
        this.callback = data;
        this.items = snapshot;
    }
}
