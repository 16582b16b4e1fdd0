/*
 * Builds and launches a Play Billing purchase flow once product details and an offer token have
 * been resolved, and reports the outcome through a ResultCallback as a PurchaseResult. invoke
 * wraps the details and token into product params. When an old token is known, it adds
 * subscription update params that replace that purchase, then launches the flow on the activity
 * held weakly. Immediate launch failures are mapped to result objects at once, while a successful
 * launch stores the callback in the billing manager. Several invalid inputs throw instead of
 * calling back.
 */
package app.billing.purchase;

import android.app.Activity;
import android.text.TextUtils;

import com.ixtebex.billing.BillingManager;
import com.ixtebex.billing.PurchaseResult;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.common2.MainThreadUtils;
import app.common2.ResultCallback;

public final class LaunchBillingFlowTask implements kotlin.jvm.functions.Function2 {
    /**
     * Answered directly by invoke, or stored in billingManager.purchaseCallback after a successful
     * launch.
     */
    public final ResultCallback callback;
    /**
     * Purchase token of the subscription being replaced; null means a plain purchase with no
     * update of an existing one.
     */
    public final String oldPurchaseToken;
    /**
     * Held weakly, so a cleared reference at launch time is reported as UserCanceled instead of
     * launching.
     */
    public final WeakReference activityRef;
    public final BillingManager manager;

    public LaunchBillingFlowTask(ResultCallback resultCallback, String oldPurchaseToken, WeakReference weakReference, BillingManager billingManager) {
        this.callback = resultCallback;
        this.oldPurchaseToken = oldPurchaseToken;
        this.activityRef = weakReference;
        this.manager = billingManager;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ResultCallback resultCallback = this.callback;
        String oldPurchaseToken = this.oldPurchaseToken;
        Reference activityRef = this.activityRef;
        BillingManager billingManager = this.manager;
        ProductDetails productDetails = (ProductDetails) first;
        String offerToken = (String) second;
        // If either input is null, everything below is skipped and ItemUnavailable is reported at
        // the end.
        if (productDetails != null && offerToken != null) {
            BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
            // Also takes the one-time offer token, when the details have one.
            paramsBuilder.setProductDetails(productDetails);
            // An empty offerToken throws without calling callback.
            if (!TextUtils.isEmpty(offerToken)) {
                paramsBuilder.setOfferToken(offerToken);
                if (productDetails != null) {
                    BillingFlowParams.ProductDetailsParams productParams = paramsBuilder.build();
                    // newBuilder() lets the final check build update params even without an old
                    // token, so a plain purchase is not rejected.
                    BillingFlowParams.SubscriptionUpdateParams.Builder updateParamsBuilder = BillingFlowParams.SubscriptionUpdateParams.newBuilder();
                    // The default update params carry mode 0 and no old token; they are replaced
                    // below only when an old token is given.
                    updateParamsBuilder.setSubscriptionReplacementMode(0);
                    List list = kotlin.collections.CollectionsKt.listOf(productParams);
                    // A mutable copy of the single-element list, scanned for null entries later
                    // and passed to the flow params.
                    ArrayList productParamsList = new ArrayList<>(list);
                    // Replacing an existing subscription needs its purchase token
                    if (oldPurchaseToken != null) {
                        int hasOldPurchase;
                        // The external transaction id argument is always null here, so
                        // hasOldPurchase is 1 exactly when oldPurchaseToken is non-empty; an empty
                        // string gives 0.
                        if (TextUtils.isEmpty(oldPurchaseToken) && TextUtils.isEmpty(null)) {
                            hasOldPurchase = 0;
                        } else {
                            hasOldPurchase = 1;
                        }
                        // Always true because it tests null. So the first check below never
                        // throws, and the second throws for an empty old token, e.g. "" gives
                        // hasOldPurchase 0 with noExternalId true.
                        boolean noExternalId = TextUtils.isEmpty(null);
                        if (hasOldPurchase != 0 && !noExternalId) {
                            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                        }
                        if (hasOldPurchase == 0 && noExternalId) {
                            throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
                        }
                        // A new builder replaces the default one, carrying the old token and
                        // replacement mode 3; the mode-0 default is discarded.
                        updateParamsBuilder = BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(oldPurchaseToken).setSubscriptionReplacementMode(3);
                    }
                    // Checked only after the params are prepared; if the activity is gone,
                    // UserCanceled is reported and no flow is launched.
                    Activity activity = (Activity) activityRef.get();
                    if (activity == null) {
                        resultCallback.onResult(PurchaseResult.UserCanceled.INSTANCE);
                        return kotlin.Unit.INSTANCE;
                    }
                    BillingClient billingClient = billingManager.billingClient;
                    boolean listEmpty = productParamsList.isEmpty();
                    if (!listEmpty) {
                        int size = productParamsList.size();
                        int index = 0;
                        while (index < size) {
                            Object item = productParamsList.get(index);
                            index++;
                            // A null entry throws before the flow is launched.
                            if ((BillingFlowParams.ProductDetailsParams) item == null) {
                                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                            }
                        }
                        // The builder re-validates the update params (built when the replacement mode
                        // was set or an old token exists) and takes the product list.
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productParamsList).setSubscriptionUpdateParams(updateParamsBuilder.build()).build();
                        // Only the launch's response code is inspected here.
                        int responseCode = billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
                        // Codes map as follows: -1 to ServiceDisconnected, 4 to ItemUnavailable, 7
                        // to AlreadyOwned, and any other non-zero code to UnknownError carrying
                        // it, e.g. 3 gives UnknownError(3). Code 0 goes to the branch that stores
                        // the callback.
                        if (responseCode != -1) {
                            if (responseCode != 0) {
                                if (responseCode != 4) {
                                    if (responseCode != 7) {
                                        resultCallback.onResult(new PurchaseResult.UnknownError(responseCode));
                                    } else {
                                        resultCallback.onResult(PurchaseResult.AlreadyOwned.INSTANCE);
                                    }
                                } else {
                                    resultCallback.onResult(PurchaseResult.ItemUnavailable.INSTANCE);
                                }
                            } else {
                                // On success the callback is not called now; it is stored in
                                // billingManager.purchaseCallback. Off the main thread this step
                                // throws without storing it.
                                if (!MainThreadUtils.isMainThread()) {
                                    throw new IllegalStateException("Must be called in main thread");
                                }
                                // Overwrites any callback stored by an earlier launch.
                                billingManager.purchaseCallback = resultCallback;
                            }
                        } else {
                            resultCallback.onResult(PurchaseResult.ServiceDisconnected.INSTANCE);
                        }
                        // Unit.INSTANCE means a result was reported or the callback was stored.
                        return kotlin.Unit.INSTANCE;
                    }
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }
            throw new IllegalArgumentException("offerToken can not be empty");
        }
        // Reached when either input was null; the callback is answered synchronously on the
        // calling thread.
        resultCallback.onResult(PurchaseResult.ItemUnavailable.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
