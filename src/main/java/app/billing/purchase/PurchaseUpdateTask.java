/*
 * Handles a purchase-update result on the main thread by taking and clearing the pending purchase
 * callback stored on BillingManager. It then either sorts the returned purchases or maps the
 * failure code to a PurchaseResult. On OK, purchases with a product that matches a known plan go
 * to handlePurchases, the rest go to findPremiumPurchase, and the callback gets Complete. Each
 * other code gets its own result, so the caller that started a purchase hears its outcome at most
 * once.
 */
package app.billing.purchase;

import app.common2.MainThreadUtils;
import app.common2.ResultCallback;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;
import com.ixtebex.billing.BillingManager;
import com.ixtebex.billing.PurchaseResult;
import com.ixtebex.billing.SubscriptionPlanConfig;
import kotlin.collections.EmptyList;
import image.decode.Assertions;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseUpdateTask implements Runnable {
    public final BillingManager billing;
    public final BillingResult billingResult;
    public final List purchases;

    public PurchaseUpdateTask(BillingManager billing, BillingResult billingResult, List purchases) {
        this.billing = billing;
        this.billingResult = billingResult;
        this.purchases = purchases;
    }

    @Override
    public final void run() {
        if(!MainThreadUtils.isMainThread()) {
            Assertions.fail("Must be called in main thread");
        } else {
            int responseCode;
            BillingManager billing = this.billing;
            // The callback is read before the field is cleared, so this task reports to it while a
            // later update finds null and reports to nobody.
            ResultCallback<PurchaseResult> callback = billing.purchaseCallback;
            Iterable iterable;
            if(!MainThreadUtils.isMainThread()) {
                Assertions.fail("Must be called in main thread");
            } else {
                billing.purchaseCallback = null;
                responseCode = this.billingResult.getResponseCode();
                if(responseCode == 0) {
                    iterable = this.purchases;
                    if(iterable == null) {
                        // A null purchase list counts as empty, so both handlers are still called,
                        // each with an empty list.
                        iterable = EmptyList.INSTANCE;
                    }
                    List supportedPurchases = new ArrayList();
                    List unsupportedPurchases = new ArrayList();
                    // A purchase is supported as soon as one of its products maps to a known plan.
                    purchaseLoop:
                    for ( Object element : iterable) {
                        Purchase premiumPurchase = (Purchase) element;
                        List purchasedIds = premiumPurchase.getProducts();
                        // A purchase with no products skips the inner loop and is unsupported.
                        // Example: products ["a","b"] where only "b" has a plan is added once to
                        // supportedPurchases, when "b" is checked.
                        if (!purchasedIds.isEmpty()) {
                            List iterable2 = purchasedIds;
                            for (Object element2 : iterable2) {
                                String id = (String) element2;
                                if (SubscriptionPlanConfig.findPlanByProductId(id) != null) {
                                    supportedPurchases.add(element);
                                    continue purchaseLoop;
                                }
                            }
                        }
                        unsupportedPurchases.add(element);
                    }
                    // Both handlers are called before the callback is told Complete.
                    billing.handlePurchases(supportedPurchases);
                    billing.findPremiumPurchase(unsupportedPurchases);
                    if(callback != null) {
                        callback.onResult(PurchaseResult.Complete.INSTANCE);
                    }

                } else {
                    // Billing codes 1, 4 and 7 are USER_CANCELED, ITEM_UNAVAILABLE and
                    // ITEM_ALREADY_OWNED; any other non-zero code becomes UnknownError carrying
                    // that code.
                    if(responseCode != 1) {
                        if(responseCode != 4) {
                            if(responseCode != 7) {
                                if(callback != null) {
                                    callback.onResult(new PurchaseResult.UnknownError(responseCode));
                                }
                            } else if(callback != null) {
                                callback.onResult(PurchaseResult.AlreadyOwned.INSTANCE);
                            }
                        } else if(callback != null) {
                            callback.onResult(PurchaseResult.ItemUnavailable.INSTANCE);
                        }
                    } else if(callback != null) {
                        callback.onResult(PurchaseResult.UserCanceled.INSTANCE);
                    }
                }

            }
        }
    }
}
