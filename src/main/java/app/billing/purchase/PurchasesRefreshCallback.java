/*
 * Follows the same counting pattern as ProductsRefreshCallback, but hands each result list to the
 * billing manager's findPremiumPurchase. Both callbacks take an IntRef, so they can share one
 * counter and onDone fires after the last of them returns.
 */
package app.billing.purchase;

import java.util.List;

import com.ixtebex.billing.BillingManager;

import app.common2.VoidCallback;

public final class PurchasesRefreshCallback implements kotlin.jvm.functions.Function1 {
    /**
     * Must start at the number of invocations sharing it. An extra invocation drives it below
     * zero, e.g. from 0 to -1, and onDone is never reached again.
     */
    public final kotlin.jvm.internal.Ref.IntRef pendingCounter;
    public final VoidCallback onDone;
    public final BillingManager manager;

    public PurchasesRefreshCallback(BillingManager billingManager, kotlin.jvm.internal.Ref.IntRef counter, VoidCallback voidCallback) {
        this.manager = billingManager;
        this.pendingCounter = counter;
        this.onDone = voidCallback;
    }

    @Override
    public final Object invoke(Object result) {
        List list = (List) result;
        this.manager.findPremiumPurchase(list);
        // Notify only once every pending refresh has finished
        if (--this.pendingCounter.element == 0) {
            VoidCallback voidCallback = this.onDone;
            if (voidCallback != null) {
                voidCallback.call();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
