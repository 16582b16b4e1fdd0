package app.billing.purchase;

import app.common2.CopyCallback;
import app.common2.VoidCallback;

import com.ixtebex.billing.BillingManager;

import playbilling.PurchasesQuery;

import refs.IntRef;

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
        // False runs the callback at once and queries nothing; the callback may be null.
        if (!booleanValue) {
            if (voidCallback != null) {
                voidCallback.call();
            }
            return;
        }
        IntRef remaining = new IntRef();
        // Starts at 2 because both purchase queries below share this one IntRef.
        remaining.value = 2;
        PurchasesQuery.Builder builder = new PurchasesQuery.Builder();
        builder.productType = "inapp";
        PurchasesQuery params = builder.build();
        BillingManager billing = this.billing;
        billing.queryPurchases(params, new PurchasesRefreshCallback(billing, remaining, voidCallback));
        PurchasesQuery.Builder builder2 = new PurchasesQuery.Builder();
        builder2.productType = "subs";
        billing.queryPurchases(builder2.build(), new ProductsRefreshCallback(billing, remaining, voidCallback));
    }
}
