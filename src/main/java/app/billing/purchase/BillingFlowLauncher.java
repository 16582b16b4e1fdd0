/*
 * Receives the Play Billing consume result and passes it, with the billing manager and the success
 * and error callbacks captured at construction, to a PurchaseCancelTask posted to the main thread,
 * so the follow-up work runs there and not on the thread that delivered the response.
 */
package app.billing.purchase;

import com.ixtebex.billing.BillingManager;

import app.common2.MainThreadUtils;
import app.common2.VoidCallback;

public final class BillingFlowLauncher implements com.android.billingclient.api.ConsumeResponseListener {
    public final BillingManager manager;
    public final VoidCallback onPurchaseSuccess;
    public final VoidCallback onPurchaseError;

    public BillingFlowLauncher(BillingManager billingManager, VoidCallback successCallback, VoidCallback errorCallback) {
        this.manager = billingManager;
        this.onPurchaseSuccess = successCallback;
        this.onPurchaseError = errorCallback;
    }

    public final void onConsumeResponse(com.android.billingclient.api.BillingResult billingResult, String purchaseToken) {
        // Both arguments are null-checked first: a null result or token throws
        // NullPointerException before anything is posted.
        billingResult.getClass();
        purchaseToken.getClass();
        MainThreadUtils.runOnMainThread(new PurchaseCancelTask(billingResult, this.manager, this.onPurchaseSuccess, this.onPurchaseError));
    }
}
