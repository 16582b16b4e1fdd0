package app.billing.purchase;

import com.ixtebex.billing.BillingManager;
import com.ixtebex.billing.SubscriptionManager;

/**
 * Only kind 0 builds anything. Every other kind is a default-value factory whose
 * default is null.
 */
public final class BillingFactory implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public BillingFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The manager is wired so that fetched Play subscriptions reach
                // PurchaseMerger, which merges them into SubscriptionManager's state.
                return new BillingManager(app.module.AppModule.getAppContext(), new com.ixtebex.billing.PurchaseMerger(1, SubscriptionManager.instance, SubscriptionManager.class, "onPlaySubscriptionsFetch", "onPlaySubscriptionsFetch(Ljava/util/List;)V", 0));
            default:
                return null;
        }
    }
}
