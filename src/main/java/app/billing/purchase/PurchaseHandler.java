/*
 * Takes a list of purchases, finds the premium purchase through BillingManager and consumes it
 * asynchronously. onNoPurchase runs when no purchase or token is found. onFailure runs when
 * building or sending the consume request throws. Otherwise BillingFlowLauncher receives the
 * success and failure callbacks and handles the outcome.
 */
package app.billing.purchase;

import com.android.billingclient.api.Purchase;

import com.ixtebex.billing.BillingManager;

import app.common2.VoidCallback;

import com.android.billingclient.api.BillingClient;

import com.android.billingclient.api.ConsumeParams;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import java.util.List;

public final class PurchaseHandler implements Function1 {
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
        // The argument is cast to List; a null result from findPremiumPurchase is treated like a
        // purchase without a token.
        Purchase premiumPurchase = billingManager.findPremiumPurchase((List) obj);
        String token = premiumPurchase != null ? premiumPurchase.getPurchaseToken() : null;
        if (token == null) {
            voidCallback.call();
            return Unit.INSTANCE;
        }
        try {
            ConsumeParams.Builder request = ConsumeParams.newBuilder();
            request.setPurchaseToken(token);
            BillingClient client = billingManager.billingClient;
            client.getClass();
            client.consumeAsync(request.build(), new BillingFlowLauncher(billingManager, voidCallback3, voidCallback2));
            return Unit.INSTANCE;
        } catch (Exception e) {
            voidCallback2.call();
            return Unit.INSTANCE;
        }
    }

    /**
     * Argument order is manager, onNoPurchase, onFailure, onSuccess.
     */
    public PurchaseHandler(BillingManager billingManager, VoidCallback voidCallback, VoidCallback voidCallback2, VoidCallback voidCallback3) {
        this.billing = billingManager;
        this.onNoPurchase = voidCallback;
        this.onFailure = voidCallback2;
        this.onSuccessCallback = voidCallback3;
    }
}
