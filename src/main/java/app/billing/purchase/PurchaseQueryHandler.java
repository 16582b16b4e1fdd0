package app.billing.purchase;

import app.common2.MainThreadUtils;
import com.android.billingclient.api.a_2;
import flow.util.ListUtils;
import products.ProductDetails;
import products.QueryResult;
import runtime.Intrinsics;

import java.util.Iterator;
import java.util.List;

/**
 * Finds the product matching productId in a query result. Hands it, with its first offer token, to
 * the listener on the main thread.
 */
public final class PurchaseQueryHandler {
    public final boolean subscription;
    public final String productId;
    public final LaunchBillingFlowTask listener;

    public PurchaseQueryHandler(boolean subscription, String productId, LaunchBillingFlowTask listener) {
        this.subscription = subscription;
        this.productId = productId;
        this.listener = listener;
    }

    public final void onQueryResult(a_2 billingResult, QueryResult queryResult) {
        int responseCode = billingResult.a;
        LaunchBillingFlowTask listener = this.listener;
        if (responseCode == 0) {
            List results = (List) queryResult.items;
            Iterator<ProductDetails> iterator = results.iterator();
            ProductDetails match = null;
            // Only the first item whose id equals productId is used. With no match, the listener
            // is still called, with null details and a null token.
            while(iterator.hasNext()) {
                ProductDetails currentItem = iterator.next();
                boolean condition = Intrinsics.areEqual(currentItem.productId, this.productId);
                if (condition) {
                    match = currentItem;
                    break;
                }
            }
            ProductDetails details = match;
            String offerToken = null;
            // Subscriptions take the token of the first subscription offer, one-time products that
            // of the first one-time offer. A missing or empty offer list leaves the token null.
            if(this.subscription) {
                if(details != null) {
                    List subscriptionOfferDetails = details.subscriptionOfferDetails;
                    if(subscriptionOfferDetails != null) {
                        ProductDetails.SubscriptionOffer first = (ProductDetails.SubscriptionOffer) ListUtils.firstOrNull(subscriptionOfferDetails);
                        if(first != null) {
                            offerToken = first.offerToken;
                        }

                    }
                }
            } else {
                if(details != null) {
                    List productDetailOffers = details.oneTimeOfferDetails;
                    if(productDetailOffers != null) {
                        ProductDetails.OneTimeOffer first = (ProductDetails.OneTimeOffer) ListUtils.firstOrNull(productDetailOffers);
                        if(first != null) {
                            offerToken = first.offerToken;
                        }
                    }
                }
            }
            // Copied to an effectively final local so the lambda can capture it.
            String finalOfferToken = offerToken;
            MainThreadUtils.runOnMainThread(() -> {
                listener.launchBillingFlow(details, finalOfferToken);
            });
            return;
        }
        // On any non-zero response code the lookup is skipped and IndexedRunnable(0, listener) is
        // posted instead.
        MainThreadUtils.runOnMainThread(new IndexedRunnable(0, listener));
    }
}
