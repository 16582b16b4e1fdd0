package app.billing.purchase;

import com.android.billingclient.api.Purchase;

import com.ixtebex.billing.BillingManager;

import app.common2.VoidCallback;

import functions.ResultFunction;

import playbilling.BillingConnection;
import playbilling.TokenRequest;

import runtime.UnitValue;

import java.util.List;

public final class PurchaseHandler implements ResultFunction {
    public final BillingManager billing;
    public final VoidCallback onFailure;
    public final VoidCallback onNoPurchase;
    public final VoidCallback onSuccessCallback;

    @Override
    public final Object invoke(Object obj) {
        BillingManager billingManager = this.billing;
        VoidCallback voidCallback = this.onNoPurchase;
        VoidCallback voidCallback2 = this.onFailure;
        VoidCallback voidCallback3 = this.onSuccessCallback;
        // Only the premium purchase is considered. With none, or with no token, onNoPurchase runs
        // and no request is sent.
        Purchase premiumPurchase = billingManager.findPremiumPurchase((List) obj);
        String token = premiumPurchase != null ? premiumPurchase.b() : null;
        if (token == null) {
            voidCallback.call();
            return UnitValue.INSTANCE;
        }
        try {
            TokenRequest request = new TokenRequest();
            request.purchaseToken = token;
            BillingConnection client = billingManager.billingClient;
            client.getClass();
            // Success and failure are reported later through BillingFlowLauncher.
            client.submitTokenRequest(new BillingFlowLauncher(billingManager, voidCallback3, voidCallback2), request);
            return UnitValue.INSTANCE;
        } catch (Exception e) {
            voidCallback2.call();
            return UnitValue.INSTANCE;
        }
    }

    /**
     * Callbacks are taken in the order no-purchase, failure, success.
     */
    public PurchaseHandler(BillingManager billingManager, VoidCallback voidCallback, VoidCallback voidCallback2, VoidCallback voidCallback3) {
        this.billing = billingManager;
        this.onNoPurchase = voidCallback;
        this.onFailure = voidCallback2;
        this.onSuccessCallback = voidCallback3;
    }
}
