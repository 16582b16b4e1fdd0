package app.billing.purchase;

import android.app.Activity;
import android.text.TextUtils;

import b4.d1_2;

import com.ixtebex.billing.BillingManager;
import com.ixtebex.billing.PurchaseResult;
import com.google.android.gms.internal.play_billing.b0_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.common2.MainThreadUtils;
import app.common2.ResultCallback;

/**
 * Builds billing flow parameters from product details and an offer token. When oldPurchaseToken is
 * given, the flow replaces that subscription. The flow is launched on the weakly held activity,
 * and outcomes go to callback.
 */
public final class LaunchBillingFlowTask implements ou.p_2 {
    public final ResultCallback callback;
    public final String oldPurchaseToken;
    public final WeakReference activityRef;
    public final BillingManager manager;

    public LaunchBillingFlowTask(ResultCallback resultCallback, String oldPurchaseToken, WeakReference weakReference, BillingManager billingManager) {
        this.callback = resultCallback;
        this.oldPurchaseToken = oldPurchaseToken;
        this.activityRef = weakReference;
        this.manager = billingManager;
    }

    @Override
    public final Object l(Object first, Object second) {
        ResultCallback resultCallback = this.callback;
        String oldPurchaseToken = this.oldPurchaseToken;
        Reference activityRef = this.activityRef;
        BillingManager billingManager = this.manager;
        ka.g_2 productDetails = (ka.g_2) first;
        String offerToken = (String) second;
        // Missing details or offer token is reported as ItemUnavailable rather than as a
        // validation failure.
        if (productDetails != null && offerToken != null) {
            ka.d_2.a_2.a_3 paramsBuilder = new ka.d_2.a_2.a_3();
            paramsBuilder.a = productDetails;
            if (productDetails.a() != null) {
                productDetails.a().getClass();
                String oneTimeOfferToken = productDetails.a().a;
                if (oneTimeOfferToken != null) {
                    paramsBuilder.b = oneTimeOfferToken;
                }
            }
            // An empty offerToken logs a message and returns null without calling callback.
            if (!TextUtils.isEmpty(offerToken)) {
                paramsBuilder.b = offerToken;
                if (paramsBuilder.a != null) {
                    ka.d_2.a_2 productParams = new ka.d_2.a_2(paramsBuilder);
                    ka.d_2.b_2.a_2 updateParamsBuilder = new ka.d_2.b_2.a_2();
                    boolean hasPackageName = false;
                    // b = true lets the final check build update params even without an old token,
                    // so a plain purchase is not rejected.
                    updateParamsBuilder.c = 0;
                    updateParamsBuilder.b = true;
                    List list = jt.b_2.h(productParams);
                    ArrayList productParamsList = new ArrayList<>(list);
                    // Replacing an existing subscription needs its purchase token
                    if (oldPurchaseToken != null) {
                        int hasOldPurchase;
                        // TextUtils.isEmpty(null) is true, so there is never an external ID. An
                        // empty but non-null token therefore fails with the "must be provided"
                        // message and returns null. Pass null for a plain purchase.
                        if (TextUtils.isEmpty(oldPurchaseToken) && TextUtils.isEmpty(null)) {
                            hasOldPurchase = 0;
                        } else {
                            hasOldPurchase = 1;
                        }
                        boolean noExternalId = TextUtils.isEmpty(null);
                        if (hasOldPurchase != 0 && !noExternalId) {
                            cb.o_2.b("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                            return null;
                        }
                        if (hasOldPurchase == 0 && noExternalId) {
                            cb.o_2.b("Old SKU purchase information(token/id) or original external transaction id must be provided.");
                            return null;
                        }
                        ka.d_2.b_2 updateParams = new ka.d_2.b_2();
                        updateParams.a = oldPurchaseToken;
                        // A fresh builder carries the old token and mode 3 into the final check
                        // below.
                        updateParams.b = 3;
                        updateParamsBuilder = new ka.d_2.b_2.a_2();
                        updateParamsBuilder.a = updateParams.a;
                        updateParamsBuilder.c = updateParams.b;
                    }
                    // If the activity has been collected, the flow is reported as a user cancel so
                    // the caller still gets a result.
                    Activity activity = (Activity) activityRef.get();
                    if (activity == null) {
                        resultCallback.onResult(PurchaseResult.UserCanceled.INSTANCE);
                        return au.h0_2.a;
                    }
                    ka.b_2 billingClient = billingManager.billingClient;
                    boolean listEmpty = productParamsList.isEmpty();
                    if (!listEmpty) {
                        int size = productParamsList.size();
                        int index = 0;
                        while (index < size) {
                            Object item = productParamsList.get(index);
                            index++;
                            if ((ka.d_2.a_2) item == null) {
                                cb.o_2.b("ProductDetailsParams cannot be null.");
                                return null;
                            }
                        }
                        ka.d_2 flowParams = new ka.d_2();
                        // Set to true only when the first product's JSON has a non-empty
                        // packageName.
                        flowParams.a = !listEmpty && !((ka.d_2.a_2) productParamsList.get(0)).a.b.optString("packageName").isEmpty() ? true : hasPackageName;
                        boolean noOldToken = TextUtils.isEmpty(updateParamsBuilder.a);
                        int hasOldPurchase = 1;
                        // Re-validated from the builder: update params are built when b is set or
                        // an old token exists.
                        if (noOldToken && TextUtils.isEmpty(null)) {
                            hasOldPurchase = 0;
                        }
                        boolean noExternalId = TextUtils.isEmpty(null);
                        ka.d_2.b_2 updateParams;
                        if (hasOldPurchase != 0 && !noExternalId) {
                            cb.o_2.b("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                            updateParams = null;
                        } else if (updateParamsBuilder.b || hasOldPurchase != 0 || !noExternalId) {
                            updateParams = new ka.d_2.b_2();
                            updateParams.a = updateParamsBuilder.a;
                            updateParams.b = updateParamsBuilder.c;
                        } else {
                            cb.o_2.b("Old SKU purchase information(token/id) or original external transaction id must be provided.");
                            updateParams = null;
                        }
                        flowParams.b = updateParams;
                        flowParams.d = new ArrayList<>();
                        flowParams.c = b0_2.y(productParamsList);
                        // Response codes map as follows: -1 to ServiceDisconnected, 4 to
                        // ItemUnavailable, 7 to AlreadyOwned, 0 to success, and any other code to
                        // UnknownError carrying that code.
                        int responseCode = billingClient.d(activity, flowParams).a;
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
                                // billingManager.connectionState. Off the main thread this step
                                // logs and returns null without storing it.
                                if (!MainThreadUtils.isMainThread()) {
                                    cb.p_2.a("Must be called in main thread");
                                    return null;
                                }
                                billingManager.connectionState = resultCallback;
                            }
                        } else {
                            resultCallback.onResult(PurchaseResult.ServiceDisconnected.INSTANCE);
                        }
                        // au.h0_2.a means a result was reported or the callback was stored. null
                        // marks the validation and thread failures above.
                        return au.h0_2.a;
                    }
                    cb.o_2.b("Details of the products must be provided.");
                    return null;
                }
                d1_2.d("ProductDetails is required for constructing ProductDetailsParams.");
                return null;
            }
            cb.o_2.b("offerToken can not be empty");
            return null;
        }
        resultCallback.onResult(PurchaseResult.ItemUnavailable.INSTANCE);
        return au.h0_2.a;
    }
}
