/*
 * Runs one of two tasks chosen by kind. Kind 0 starts a BillingManager connection with the
 * listener held in extra. Any other kind completes a CompletableDeferred target with extra.
 */
package app.billing.purchase;

import com.ixtebex.billing.BillingManager;

import kotlinx.coroutines.CompletableDeferred;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;

public final class IndexedTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * Arguments come as target, kind, extra, which differs from the field order.
     */
    public IndexedTaskRunnable(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BillingManager bm = (BillingManager) this.target;
                BillingClientStateListener callback = (BillingClientStateListener) this.extra;
                BillingClient client = bm.billingClient;
                // A missing client is built once and kept on the manager for later runs.
                if (client == null) {
                    client = bm.buildClient();
                    bm.billingClient = client;
                }
                try {
                    client.startConnection(callback);
                } catch (RuntimeException e) {
                    bm.billingClient = bm.buildClient();
                    client.endConnection();
                    callback.onBillingServiceDisconnected();
                }
                return;
            default:
                CompletableDeferred entry = (CompletableDeferred) this.target;
                Object value = this.extra;
                // Delivers only while the entry is still pending; once it is completed or
                // cancelled the value is dropped.
                if (entry.isActive()) {
                    entry.complete(value);
                }
                return;
        }
    }
}
