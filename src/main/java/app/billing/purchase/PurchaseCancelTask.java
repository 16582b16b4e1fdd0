/*
 * Runs once a billing call has finished and branches on its result. On OK (response code 0) it
 * asks BillingManager to query premium status again, with origin PURCHASE_CANCEL_EDIT, and then
 * calls onSuccess; any other code calls only onFailure.
 */
package app.billing.purchase;

import app.common2.VoidCallback;
import com.android.billingclient.api.BillingResult;
import com.ixtebex.billing.BillingManager;

public final class PurchaseCancelTask implements Runnable {
    public final BillingResult billingResult;
    public final BillingManager billing;
    public final VoidCallback onSuccess;
    public final VoidCallback onFailure;

    public PurchaseCancelTask(BillingResult billingResult, BillingManager billing, VoidCallback onSuccess, VoidCallback onFailure) {
        this.billingResult = billingResult;
        this.billing = billing;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void run() {
        if (this.billingResult.getResponseCode() == 0) {
            PurchaseOrigin origin = PurchaseOrigin.PURCHASE_CANCEL_EDIT;
            BillingManager billing = this.billing;
            billing.queryPremium(origin, new BillingStatusCallback(null, billing));
            // onSuccess runs as soon as queryPremium returns, without waiting on the callback
            // handed to it.
            this.onSuccess.invoke();
        } else {
            this.onFailure.invoke();
        }
    }
}
