package app.billing.purchase;

/**
 * The target's type depends on the entry point: run expects a PurchaseOrigin, onComplete a
 * CompletableDeferred, completed once the task finishes. A mismatched target throws ClassCastException.
 */
public final class BillingTaskRunner implements app.common2.Callback, com.google.android.gms.tasks.OnCompleteListener {
    public final Object target;

    public BillingTaskRunner(Object obj) {
        this.target = obj;
    }

    @Override
    public void run() {
        PurchaseOrigin origin = (PurchaseOrigin) this.target;
        // Throws if the manager instance is null, before any sync starts.
        com.ixtebex.billing.SubscriptionManager.instance.getClass();
        com.ixtebex.billing.SubscriptionManager.syncSubscriptions(origin);
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        ((kotlinx.coroutines.CompletableDeferred) this.target).complete(null);
    }
}
