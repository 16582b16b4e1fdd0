/*
 * Pushes each new SubscriptionState into the subscription screen by passing its active
 * subscription, which may be null, and the number of free AI writing attempts left to
 * updateSubscriptionState.
 */
package app.billing.purchase;

import com.ixtebex.billing.Subscription;
import com.ixtebex.billing.SubscriptionFragment;
import com.ixtebex.billing.SubscriptionState;

import app.common2.CopyCallback;

public final class SubscriptionStateConsumer implements CopyCallback {
    public final SubscriptionFragment fragment;

    public SubscriptionStateConsumer(SubscriptionFragment subscriptionFragment) {
        this.fragment = subscriptionFragment;
    }

    @Override
    public final void accept(Object value) {
        SubscriptionState subscriptionState = (SubscriptionState) value;
        Subscription activeSubscription = subscriptionState.getActiveSubscription();
        int freeAiWritingAttemptsLeft = subscriptionState.getFreeAiWritingAttemptsLeft();
        this.fragment.updateSubscriptionState(activeSubscription, freeAiWritingAttemptsLeft);
    }
}
