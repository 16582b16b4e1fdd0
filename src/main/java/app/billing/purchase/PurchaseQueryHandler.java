/*
 * Receives the product-details answer for one product id and hands the matching ProductDetails
 * plus an offer token to a LaunchBillingFlowTask on the main thread. On success it picks the entry
 * whose id equals productId. It then reads the token from either the subscription offers or the
 * one-time offer, depending on the subscription flag. A failed query posts an IndexedRunnable
 * built from the same listener instead.
 */
package app.billing.purchase;

import app.common2.MainThreadUtils;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class PurchaseQueryHandler implements ProductDetailsResponseListener {
    public final boolean subscription;
    public final String productId;
    public final LaunchBillingFlowTask listener;

    public PurchaseQueryHandler(boolean subscription, String productId, LaunchBillingFlowTask listener) {
        this.subscription = subscription;
        this.productId = productId;
        this.listener = listener;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        int responseCode = billingResult.getResponseCode();
        LaunchBillingFlowTask listener = this.listener;
        // Only response code 0 (OK) reads the list; any other code goes straight to the failure
        // runnable at the end.
        if (responseCode == 0) {
            List results = productDetailsList;
            Iterator<ProductDetails> iterator = results.iterator();
            ProductDetails match = null;
            while(iterator.hasNext()) {
                ProductDetails currentItem = iterator.next();
                // Intrinsics.areEqual is null-safe equality, and the loop stops at the first
                // match, so a later entry with the same id is ignored; with no match details stays
                // null and the listener receives null.
                boolean condition = Intrinsics.areEqual(currentItem.getProductId(), this.productId);
                if (condition) {
                    match = currentItem;
                    break;
                }
            }
            ProductDetails details = match;
            String offerToken = null;
            if(this.subscription) {
                if(details != null) {
                    List subscriptionOfferDetails = details.getSubscriptionOfferDetails();
                    if(subscriptionOfferDetails != null) {
                        // Only the first subscription offer is used, e.g. offers [base, trial]
                        // yield base's token; a product with no offers leaves the token null.
                        ProductDetails.SubscriptionOfferDetails first = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(subscriptionOfferDetails);
                        if(first != null) {
                            offerToken = first.getOfferToken();
                        }

                    }
                }
            } else {
                if(details != null) {
                    // Billing 7.1.1 gives a one-time product a single offer that carries no offer
                    // token, so the token stays null and the listener reports ItemUnavailable.
                    ProductDetails.OneTimePurchaseOfferDetails first = details.getOneTimePurchaseOfferDetails();
                    if(first != null) {
                        offerToken = null;
                    }
                }
            }
            String finalOfferToken = offerToken;
            // The locals are effectively final so the lambda can capture them, and the listener
            // runs on the main thread whatever thread delivered this response.
            MainThreadUtils.runOnMainThread(() -> {
                listener.invoke(details, finalOfferToken);
            });
            return;
        }
        MainThreadUtils.runOnMainThread(new IndexedRunnable(0, listener));
    }
}
