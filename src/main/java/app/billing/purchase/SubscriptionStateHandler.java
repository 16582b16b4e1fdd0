/*
 * Function that takes a SubscriptionState, throws on null through getClass, passes the state to
 * SubscriptionManager.resetSubscriptionFlags and returns Unit.
 */
package app.billing.purchase;

import com.ixtebex.billing.SubscriptionManager;
import com.ixtebex.billing.SubscriptionState;

public final class SubscriptionStateHandler implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object obj) {
        SubscriptionState state = (SubscriptionState) obj;
        state.getClass();
        SubscriptionManager.resetSubscriptionFlags(state);
        return kotlin.Unit.INSTANCE;
    }
}
