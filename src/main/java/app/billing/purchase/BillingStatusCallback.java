/*
 * Reacts to a Boolean outcome. On false it only calls the optional callback. On true it starts two
 * BillingManager purchase queries, one for inapp products and one for subs.
 */
package app.billing.purchase;

import app.common2.CopyCallback;
import app.common2.VoidCallback;

import com.ixtebex.billing.BillingManager;

import com.android.billingclient.api.QueryPurchasesParams;

import kotlin.jvm.internal.Ref.IntRef;

public final class BillingStatusCallback implements CopyCallback {
    public final BillingManager billing;
    public final VoidCallback state;

    public BillingStatusCallback(VoidCallback voidCallback, BillingManager billingManager) {
        this.state = voidCallback;
        this.billing = billingManager;
    }

    @Override
    public final void accept(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        VoidCallback voidCallback = this.state;
        // A false value ends here with no query; a null callback means nothing is reported.
        if (!booleanValue) {
            if (voidCallback != null) {
                voidCallback.call();
            }
            return;
        }
        // Both query callbacks share this counter, set to 2 for the two queries started below, and
        // receive the same optional callback.
        IntRef remaining = new IntRef();
        remaining.element = 2;
        QueryPurchasesParams.Builder builder = QueryPurchasesParams.newBuilder();
        builder.setProductType("inapp");
        QueryPurchasesParams params = builder.build();
        BillingManager billing = this.billing;
        billing.queryPurchases(params, new PurchasesRefreshCallback(billing, remaining, voidCallback));
        QueryPurchasesParams.Builder builder2 = QueryPurchasesParams.newBuilder();
        builder2.setProductType("subs");
        billing.queryPurchases(builder2.build(), new ProductsRefreshCallback(billing, remaining, voidCallback));
    }
}
