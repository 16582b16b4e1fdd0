/*
 * Consumer that takes a Boolean. When it is false, it calls onEmpty at once. When it is true, it
 * queries the billing manager for purchases of product type inapp and passes the outcome to a
 * PurchaseHandler built from the same manager and the three callbacks.
 */
package app.billing.purchase;

import com.ixtebex.billing.BillingManager;

public final class ProductQueryConsumer implements app.common2.CopyCallback {
    public final BillingManager client;
    public final app.common2.VoidCallback onEmpty;
    public final app.common2.VoidCallback onFailure;
    public final app.common2.VoidCallback onSuccess;

    public ProductQueryConsumer(BillingManager billingManager, app.common2.VoidCallback onEmpty, app.common2.VoidCallback onSuccess, app.common2.VoidCallback onFailure) {
        this.onEmpty = onEmpty;
        this.client = billingManager;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void accept(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        app.common2.VoidCallback onEmpty = this.onEmpty;
        if (!booleanValue) {
            onEmpty.call();
            return;
        }
        com.android.billingclient.api.QueryPurchasesParams.Builder builder = com.android.billingclient.api.QueryPurchasesParams.newBuilder();
        builder.setProductType("inapp");
        com.android.billingclient.api.QueryPurchasesParams purchaseQuery = builder.build();
        BillingManager billingManager = this.client;
        app.common2.VoidCallback onSuccess = this.onSuccess;
        app.common2.VoidCallback onFailure = this.onFailure;
        // PurchaseHandler gets the callbacks in the order onSuccess, onEmpty, onFailure, unlike
        // this class's constructor order of onEmpty, onSuccess, onFailure.
        billingManager.queryPurchases(purchaseQuery, new PurchaseHandler(billingManager, onSuccess, onEmpty, onFailure));
    }
}
