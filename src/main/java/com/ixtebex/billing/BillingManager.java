package com.ixtebex.billing;

import android.content.Context;
import android.content.SharedPreferences;

import app.ui.binding.ValueHolder;

import image.decode.Assertions;
import image.decode.ErrorLogger;

import flow.util.FlowUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.ixtebex.settings.SettingsStore;
import com.google.android.gms.internal.mlkit_vision_digital_ink.qb0;
import com.google.android.gms.internal.play_billing.b0_2;
import com.google.android.gms.internal.play_billing.t5_2;
import com.google.android.gms.internal.play_billing.z_2;
import com.google.protobuf.r1_2;

import app.common2.BackgroundExecutor;
import app.common2.CopyCallback;
import app.common2.MainThreadUtils;
import app.common2.ResultCallback;

import core.Unit;

import enums.EnumEntries;

import flow.MutableStateFlow;
import flow.SharedFlow;
import flow.StateFlow;

import functions.Continuation;

import org.json.JSONObject;

import playbilling.BillingClient;
import playbilling.BillingClientStateListener;
import playbilling.ClientConfig;
import playbilling.PendingBillingClient;
import playbilling.PendingPurchasesParams;
import playbilling.PurchaseListener;
import playbilling.QueryPurchasesParams;
import playbilling.QueryTask;
import playbilling.TimeoutRunnable;

import app.billing.purchase.BillingResultRunnable;
import app.billing.purchase.DisconnectNotifier;
import app.billing.purchase.IndexedTaskRunnable;
import app.billing.purchase.MultiHandler;
import purchase.PurchaseEvent;
import app.billing.purchase.PurchaseUpdateTask;

import strings.StringBuilders;

import text.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class BillingManager implements PurchaseListener {
    public volatile BillingClient billingClient;
    public ResultCallback<PurchaseResult> purchaseCallback;
    public final Context context;
    public final PurchaseMerger subscriptionCallback;
    public final SharedFlow premiumFlow;
    public final StateFlow premiumState;
    public ConnectionState connectionStatus;
    public final HashMap<PurchaseEvent, ResultCallback<Boolean>> pendingRequests;

    public enum ConnectionState {
        DISCONNECTED,
        CONNECTING,
        CONNECTED;

        private static final EnumEntries $ENTRIES = qb0.f(values());

        public static EnumEntries<ConnectionState> getEntries() {
            return $ENTRIES;
        }
    }

    public static final class PurchasedSubscription {
        public final String productId;
        public final String token;
        public final boolean isAcknowledged;
        public final boolean isExpiring;

        public PurchasedSubscription(String productId, String token, boolean isAcknowledged, boolean isExpiring) {
            this.productId = productId;
            this.token = token;
            this.isAcknowledged = isAcknowledged;
            this.isExpiring = isExpiring;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PurchasedSubscription)) return false;
            PurchasedSubscription that = (PurchasedSubscription) o;
            return productId.equals(that.productId) &&
                    token.equals(that.token) &&
                    isAcknowledged == that.isAcknowledged &&
                    isExpiring == that.isExpiring;
        }

        @Override
        public final int hashCode() {
            return (com.google.protobuf.r_2.a(productId.hashCode() * 31, token, 31) + (isAcknowledged ? 1231 : 1237)) * 31 + (isExpiring ? 1231 : 1237);
        }

        @Override
        public final String toString() {
            return StringBuilders.of("PurchasedSubscription(productId=", productId, ", token=", token, ", isAcknowledged=")
                    .append(isAcknowledged).append(", isExpiring=").append(isExpiring).append(")").toString();
        }
    }

    public BillingManager(Context context, PurchaseMerger subscriptionCallback) {
        this.context = context;
        this.subscriptionCallback = subscriptionCallback;

        SettingsStore.instance.cachePrefs.getBoolean("pref_manglish", true);

        SharedFlow sharedFlow = MutableStateFlow.create(true);
        this.premiumFlow = sharedFlow;
        this.premiumState = FlowUtils.newStateWrapper(sharedFlow);

        this.connectionStatus = ConnectionState.DISCONNECTED;
        this.pendingRequests = new HashMap<>();
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<? extends Purchase> buildConfigWrapperList) {
        billingResult.getClass();
        MainThreadUtils.runOnMainThread(new PurchaseUpdateTask(this, billingResult, buildConfigWrapperList));
    }

    public final HashMap<PurchaseEvent, ResultCallback<Boolean>> getPendingRequests() {
        if (MainThreadUtils.isMainThread()) {
            return this.pendingRequests;
        } else {
            Assertions.fail("Must be called in main thread");
            return null;
        }
    }

    public final void setConnectionStatus(ConnectionState connectionState) {
        if (MainThreadUtils.isMainThread()) {
            this.connectionStatus = connectionState;
        } else {
            Assertions.fail("Must be called in main thread");
        }
    }

    public final Purchase findPremiumPurchase(List<? extends Purchase> purchaseList) {
        if (purchaseList == null) {
            return null;
        }
        Iterator<? extends Purchase> iterator = purchaseList.iterator();
        boolean fallback;
        Purchase purchaseItem;
        search:
        while (true) {
            boolean hasNext = iterator.hasNext();
            fallback = false;
            if (!hasNext) {
                purchaseItem = null;
                break;
            }
            purchaseItem = iterator.next();
            if (purchaseItem == null || purchaseItem.c.optInt("purchaseState", 1) == 4) {
                continue;
            }
            ArrayList products = purchaseItem.a();
            int size = products.size();
            int i = 0;
            String product;
            // Stop at the first purchase with a product whose id contains "premium"
            do {
                if (i >= size) {
                    continue search;
                }
                Object o = products.get(i);
                i++;
                product = (String) o;
                product.getClass();
            } while (!StringUtils.contains(product, "premium", false));
            break;
        }
        acknowledgePurchase(purchaseItem);
        Boolean isPurchased = purchaseItem != null && purchaseItem.c.optInt("purchaseState", 1) != 4;
        SharedFlow premium = this.premiumFlow;
        premium.getClass();
        premium.updateState(null, isPurchased);
        SharedPreferences prefrences = SettingsStore.instance.cachePrefs;
        prefrences.getClass();
        SharedPreferences.Editor editor = prefrences.edit();
        editor.putBoolean("pref_manglish", purchaseItem != null && purchaseItem.c.optInt("purchaseState", 1) != 4 ? true : fallback);
        editor.apply();
        return purchaseItem;
    }

    public final void acknowledgePurchase(Purchase purchase) {
        if (purchase != null && purchase.c.optInt("purchaseState", 1) != 4) {
            if (purchase.c.optBoolean("acknowledged", true)) {
                return;
            }
            String token = purchase.b();
            token.getClass();
            ValueHolder request = new ValueHolder();
            request.value = token;
            BillingClient client = this.billingClient;
            client.getClass();
            client.acknowledgePurchase(request, new r1_2());
        }
    }

    public final void handlePurchases(List<? extends Purchase> buildConfigWrapperList) {
        if (buildConfigWrapperList == null) {
            return;
        }
        ArrayList arrayList = new ArrayList<>();
        for (Purchase purchaseItem : buildConfigWrapperList) {
            if (purchaseItem != null) {
                JSONObject json = purchaseItem.c;
                if (json.optInt("purchaseState", 1) != 4) {
                    ArrayList products = purchaseItem.a();
                    int size = products.size();
                    int i = 0;
                    while (i < size) {
                        Object o = products.get(i);
                        i++;
                        String it2 = (String) o;
                        if (SubscriptionPlanConfig.findPlanByProductId(it2) != null) {
                            acknowledgePurchase(purchaseItem);
                            it2.getClass();
                            String token = purchaseItem.b();
                            token.getClass();
                            boolean isExpiring = !json.optBoolean("autoRenewing");
                            boolean isAcknowledged = json.optBoolean("acknowledged", true);

                            arrayList.add(new PurchasedSubscription(it2, token, isAcknowledged, isExpiring));
                        }
                    }
                }
            }
        }

        this.subscriptionCallback.invoke(arrayList);
    }

    public final void queryPurchases(QueryPurchasesParams buildConfigWrapper, Continuation<? super List<? extends Purchase>, Unit> continuation) {
        BillingClient billingClient = this.billingClient;
        billingClient.getClass();
        MultiHandler multiHandler = new MultiHandler(continuation);
        String str = buildConfigWrapper.productType;
        if (BillingClient.submitWithTimeout(new QueryTask(billingClient, multiHandler, str), 30000L, new TimeoutRunnable(billingClient, multiHandler), billingClient.getExecutor(), billingClient.getMainHandler()) == null) {
            BillingResult result = billingClient.getErrorResult();
            billingClient.logFailure(9, result, t5_2.MISSING_RESULT_FROM_EXECUTE_ASYNC);
            z_2 unusedList = b0_2.y;
            multiHandler.handlePurchases(result, com.google.android.gms.internal.play_billing.i0_2.G);
        }
    }

    public final BillingClient buildClient() {
        Context context = this.context;
        ClientConfig.Builder builder = new ClientConfig.Builder(context);
        builder.pendingPurchasesParams = new PendingPurchasesParams();
        builder.listener = this;
        if (builder.listener != null) {
            if (builder.pendingPurchasesParams != null) {
                builder.pendingPurchasesParams.getClass();
                PurchaseListener listener = builder.listener;
                PendingPurchasesParams pendingPurchasesParams = builder.pendingPurchasesParams;
                if (listener != null) {
                    PurchaseListener purchaseListener = builder.listener;
                    if (builder.isValid()) {
                        return new PendingBillingClient(pendingPurchasesParams, context, purchaseListener, builder);
                    } else {
                        return new BillingClient(pendingPurchasesParams, context, purchaseListener, builder);
                    }
                } else {
                    if (builder.isValid()) {
                        return new PendingBillingClient(pendingPurchasesParams, context, builder);
                    } else {
                        return new BillingClient(pendingPurchasesParams, context, builder);
                    }
                }
            } else {
                ErrorLogger.log("Pending purchases for one-time products must be supported.");
            }
        } else {
            ErrorLogger.log("Please provide a valid listener for purchases updates.");
        }

        return null;
    }

    public final void queryPremium(PurchaseEvent event, CopyCallback<Boolean> result) {
        final ResultCallback resultCallback = new ResultCallback<>(result);
        if (MainThreadUtils.isMainThread()) {
            if (this.connectionStatus == ConnectionState.CONNECTED) {
                resultCallback.deliver(Boolean.TRUE);
                return;
            }
            getPendingRequests().put(event, resultCallback);
            if (MainThreadUtils.isMainThread()) {
                if (this.connectionStatus == ConnectionState.CONNECTING) {
                    return;
                }
                setConnectionStatus(ConnectionState.CONNECTING);

                final BillingManager billingManager = this;
                final BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
                    @Override
                    public final void onBillingSetupFinished(BillingResult billingResult) {
                        billingResult.getClass();
                        MainThreadUtils.runOnMainThread(new BillingResultRunnable(billingResult, 0, billingManager));
                    }

                    @Override
                    public final void onBillingServiceDisconnected() {
                        MainThreadUtils.runOnMainThread(new DisconnectNotifier(0, billingManager));
                    }
                };
                BackgroundExecutor.instance.execute(new IndexedTaskRunnable(this, 0, billingClientStateListener));
            } else {
                Assertions.fail("Must be called in main thread");
            }
        } else {
            Assertions.fail("Must be called in main thread");
        }
    }
}
