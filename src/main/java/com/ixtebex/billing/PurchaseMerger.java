package com.ixtebex.billing;

import image.decode.Assertions;

import flow.util.CollectionUtils;
import collections.MapUtils;

import app.common2.MainThreadUtils;

import core.Unit;

import functions.Continuation;

import internal.FunctionReference;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class PurchaseMerger extends FunctionReference implements Continuation {
    public PurchaseMerger(int i, Object obj, Class owner, String str, String sig, int i2) {
        super(i, obj, owner, str, sig, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        Iterable purchases = (List) obj;
        purchases.getClass();
        ((SubscriptionManager) this.receiver).getClass();
        if (MainThreadUtils.isMainThread()) {
            SubscriptionState subscriptionState = (SubscriptionState) SubscriptionManager.subscriptionState.getValue();

            Iterable subscriptions = subscriptionState.getSubscriptions();
            int capacity = MapUtils.mapCapacity(CollectionUtils.sizeOrDefault(subscriptions, 10));
            LinkedHashMap indexedMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (Object existing : subscriptions) {
                indexedMap.put(((Subscription) existing).getProductId(), existing);
            }
            ArrayList newSubscriptions = new ArrayList<>(CollectionUtils.sizeOrDefault(purchases, 10));
            for (BillingManager.PurchasedSubscription purchasedPurchase : (Iterable<BillingManager.PurchasedSubscription>) purchases) {
                String productId = purchasedPurchase.productId;
                String str = purchasedPurchase.token;
                Subscription mergedSubscription = (Subscription) indexedMap.get(productId);
                if (mergedSubscription != null) {
                    mergedSubscription = Subscription.copy$default(mergedSubscription, str, purchasedPurchase.isExpiring, purchasedPurchase.isAcknowledged, 241);
                } else {
                    boolean isExpiring = purchasedPurchase.isExpiring;
                    boolean isAcknowledged = purchasedPurchase.isAcknowledged;
                    mergedSubscription = new Subscription(purchasedPurchase.productId, str, isExpiring, isAcknowledged, Boolean.FALSE, true, null, null);
                }
                newSubscriptions.add(mergedSubscription);
            }
            SubscriptionManager.saveSubscriptionState(SubscriptionState.withSubscriptions(subscriptionState, newSubscriptions));
            return Unit.INSTANCE;
        } else {
            Assertions.fail("Must be called on main thread");
            return null;
        }
    }
}
