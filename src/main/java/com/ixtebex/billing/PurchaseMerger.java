/*
 * Merges the PurchasedSubscription list from BillingManager.handlePurchases into the stored
 * SubscriptionState on the main thread. Stored subscriptions are indexed by product id; each
 * purchase either updates its stored entry through withPlayPurchase or creates a new Subscription,
 * and the result replaces the whole subscription list. Example: stored [A, B] with purchases [B,
 * C] becomes [B updated, C new], so A is dropped.
 */
package com.ixtebex.billing;

import app.common2.MainThreadUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

public final class PurchaseMerger extends FunctionReference implements Function1 {
    public PurchaseMerger(int i, Object obj, Class owner, String str, String sig, int i2) {
        super(i, obj, owner, str, sig, i2);
    }

    /**
     * Throws IllegalStateException off the main thread, because it reads and replaces the shared
     * subscription state.
     */
    @Override
    public final Object invoke(Object obj) {
        Iterable purchases = (List) obj;
        purchases.getClass();
        ((SubscriptionManager) this.receiver).getClass();
        if (MainThreadUtils.isMainThread()) {
            SubscriptionState subscriptionState = (SubscriptionState) SubscriptionManager.subscriptionState.getValue();

            Iterable subscriptions = subscriptionState.getSubscriptions();
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(subscriptions, 10));
            // Sized for the number of stored subscriptions with a floor of 16; if two stored
            // entries share a product id, the later one wins.
            LinkedHashMap indexedMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (Object existing : subscriptions) {
                indexedMap.put(((Subscription) existing).getProductId(), existing);
            }
            ArrayList newSubscriptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(purchases, 10));
            for (BillingManager.PurchasedSubscription purchasedPurchase : (Iterable<BillingManager.PurchasedSubscription>) purchases) {
                String productId = purchasedPurchase.productId;
                String str = purchasedPurchase.token;
                Subscription mergedSubscription = (Subscription) indexedMap.get(productId);
                if (mergedSubscription != null) {
                    mergedSubscription = mergedSubscription.withPlayPurchase(str, purchasedPurchase.isExpiring, purchasedPurchase.isAcknowledged);
                } else {
                    boolean isExpiring = purchasedPurchase.isExpiring;
                    boolean isAcknowledged = purchasedPurchase.isAcknowledged;
                    mergedSubscription = new Subscription(purchasedPurchase.productId, str, isExpiring, isAcknowledged, Boolean.FALSE, true, null, null);
                }
                newSubscriptions.add(mergedSubscription);
            }
            // saveSubscriptionState writes the cache only when the merged state differs from the
            // old one.
            SubscriptionManager.saveSubscriptionState(SubscriptionState.copyWithSubscriptions(subscriptionState, newSubscriptions));
            return Unit.INSTANCE;
        } else {
            throw new IllegalStateException("Must be called on main thread");
        }
    }
}
