/*
 * Continues a purchase once billing reports a Boolean outcome. On false it reports
 * ServiceDisconnected. On true it builds a single-product details query and sends it through
 * BillingManager's client. The response goes to PurchaseQueryHandler, which gets a
 * LaunchBillingFlowTask built from the result callback, the serialized doc id, the activity
 * reference and the manager. The activity is held through a WeakReference, so this callback does
 * not keep it reachable.
 */
package app.billing.purchase;

import app.common2.CopyCallback;
import app.common2.ResultCallback;

import com.ixtebex.billing.BillingManager;
import com.ixtebex.billing.PurchaseResult;

import image.decode.ErrorLogger;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class ProductQueryCallback implements CopyCallback {
    public final WeakReference activityRef;
    public final ResultCallback callback;
    public final BillingManager billing;
    public final String productId;
    public final String productType;
    public final String serializedDocId;

    /**
     * Arguments: result callback, manager, product id, product type, serialized doc id, activity
     * reference.
     */
    public ProductQueryCallback(ResultCallback resultCallback, BillingManager billingManager, String str, String str2, String str3, WeakReference weakReference) {
        this.callback = resultCallback;
        this.billing = billingManager;
        this.productId = str;
        this.productType = str2;
        this.serializedDocId = str3;
        this.activityRef = weakReference;
    }

    @Override
    public final void accept(Object obj) {
        ResultCallback resultCallback = this.callback;
        BillingManager billingManager = this.billing;
        String str = this.productId;
        String str2 = this.productType;
        String str3 = this.serializedDocId;
        WeakReference weakReference = this.activityRef;
        if (!((Boolean) obj).booleanValue()) {
            resultCallback.onResult(PurchaseResult.ServiceDisconnected.INSTANCE);
            return;
        }
        // Built before validation; the serialized doc id is used only here.
        LaunchBillingFlowTask productCallback = new LaunchBillingFlowTask(resultCallback, str3, weakReference, billingManager);
        // Computed before the checks below and passed on to PurchaseQueryHandler, which takes
        // subscription offers for "subs" and one-time offers otherwise.
        boolean equals = str2.equals("subs");
        QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
        productBuilder.setProductId(str);
        productBuilder.setProductType(str2);
        // A "first_party" type stops here after logging; the result callback is not called on this
        // or on any of the later validation failures.
        if ("first_party".equals(str2)) {
            ErrorLogger.log("Serialized doc id must be provided for first party products.");
            return;
        }
        // The id is already set on the builder, but a null id is rejected before the product is
        // built.
        if (str == null) {
            ErrorLogger.log("Product id must be provided.");
            return;
        }
        QueryProductDetailsParams.Product newProduct = productBuilder.build();
        QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();
        List products = kotlin.collections.CollectionsKt.listOf(newProduct);
        if (products.isEmpty()) {
            ErrorLogger.log("Product list cannot be empty.");
            return;
        }
        HashSet productTypes = new HashSet();
        Iterator it = products.iterator();
        while (it.hasNext()) {
            QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) it.next();
            // play_pass_subs is kept out of the type set, so it may be mixed with another type.
            // The only product has the type str2.
            if (!"play_pass_subs".equals(str2)) {
                productTypes.add(str2);
            }
        }
        if (productTypes.size() > 1) {
            ErrorLogger.log("All products should be of the same product type.");
            return;
        }
        builder.setProductList(products);
        if (products == null) {
            ErrorLogger.log("Product list must be set to a non empty list.");
            return;
        }
        QueryProductDetailsParams params = builder.build();
        // The manager's client is read directly; getClass throws NullPointerException if no client
        // has been built.
        BillingClient client = billingManager.billingClient;
        client.getClass();
        client.queryProductDetailsAsync(params, new PurchaseQueryHandler(equals, str, productCallback));
    }
}
