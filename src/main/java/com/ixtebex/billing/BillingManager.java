/*
 * Connects a Play Billing client on demand, turns the purchases it reports into a premium flag and
 * a list of subscription records, and acknowledges paid purchases that are not yet acknowledged.
 * queryPremium, setConnectionStatus and getPendingRequests must run on the main thread, which owns
 * connectionStatus and pendingRequests, and the billing listener callbacks post back to the main
 * thread before touching that state. findPremiumPurchase publishes its answer through premiumFlow
 * and caches it in "pref_manglish" for the next start. handlePurchases passes matching
 * subscription purchases to subscriptionCallback, which merges them into the stored subscription
 * state.
 */
package com.ixtebex.billing;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.flow.FlowKt;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.ixtebex.settings.SettingsStore;

import app.common2.BackgroundExecutor;
import app.common2.CopyCallback;
import app.common2.MainThreadUtils;
import app.common2.ResultCallback;

import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.StateFlow;

import app.billing.purchase.BillingResultRunnable;
import app.billing.purchase.DisconnectNotifier;
import app.billing.purchase.IndexedTaskRunnable;
import app.billing.purchase.MultiHandler;
import app.billing.purchase.PurchaseOrigin;
import app.billing.purchase.PurchaseUpdateTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class BillingManager implements PurchasesUpdatedListener {
    /**
     * Volatile so a client assigned on another thread is seen here; acknowledgePurchase and
     * queryPurchases throw NullPointerException through getClass while it is still null.
     */
    public volatile BillingClient billingClient;
    public ResultCallback<PurchaseResult> purchaseCallback;
    public final Context context;
    /**
     * Receives the PurchasedSubscription list built by handlePurchases, including an empty list
     * when no purchase matches.
     */
    public final PurchaseMerger subscriptionCallback;
    /**
     * Writable premium flag; within this class only findPremiumPurchase changes it after
     * construction, and SubscriptionManager.isPremium reads it through premiumState.
     */
    public final MutableStateFlow premiumFlow;
    public final StateFlow premiumState;
    /**
     * Main-thread state: queryPremium answers at once when CONNECTED and does not start a second
     * connection while CONNECTING.
     */
    public ConnectionState connectionStatus;
    /**
     * One waiting callback per origin; a second queryPremium with the same origin before the
     * client connects replaces the earlier callback, since HashMap.put keeps one value per key.
     */
    public final HashMap<PurchaseOrigin, ResultCallback<Boolean>> pendingRequests;

    public enum ConnectionState {
        DISCONNECTED,
        CONNECTING,
        CONNECTED;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<ConnectionState> getEntries() {
            return $ENTRIES;
        }
    }

    /**
     * Value record for one subscription product of one Play purchase; isExpiring is true when the
     * purchase is not auto-renewing.
     */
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

        /**
         * Equal only when all four fields match; productId and token are dereferenced, so both
         * must be non-null.
         */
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

        /**
         * Combines the fields with multiplier 31, using 1231 and 1237, the values Boolean.hashCode
         * gives for true and false, so equal records hash alike.
         */
        @Override
        public final int hashCode() {
            return (((productId.hashCode() * 31 + token.hashCode()) * 31) + (isAcknowledged ? 1231 : 1237)) * 31 + (isExpiring ? 1231 : 1237);
        }

        @Override
        public final String toString() {
            return new StringBuilder("PurchasedSubscription(productId=").append(productId).append(", token=").append(token).append(", isAcknowledged=")
                    .append(isAcknowledged).append(", isExpiring=").append(isExpiring).append(")").toString();
        }
    }

    public BillingManager(Context context, PurchaseMerger subscriptionCallback) {
        this.context = context;
        this.subscriptionCallback = subscriptionCallback;

        // Until Play answers, premium is the last known purchase state, and unpaid when none is
        // stored; findPremiumPurchase keeps "pref_manglish" up to date.
        boolean cachedPremium = SettingsStore.instance.cachePrefs.getBoolean("pref_manglish", false);

        MutableStateFlow sharedFlow = StateFlowKt.MutableStateFlow(cachedPremium);
        this.premiumFlow = sharedFlow;
        this.premiumState = FlowKt.asStateFlow(sharedFlow);

        this.connectionStatus = ConnectionState.DISCONNECTED;
        this.pendingRequests = new HashMap<>();
    }

    /**
     * The billing client calls this because buildClient registers this object as its listener; the
     * result and list are handed to PurchaseUpdateTask on the main thread, and getClass fails fast
     * on a null result.
     */
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> buildConfigWrapperList) {
        billingResult.getClass();
        MainThreadUtils.runOnMainThread(new PurchaseUpdateTask(this, billingResult, buildConfigWrapperList));
    }

    /**
     * Throws off the main thread, because the map is a plain HashMap shared with queryPremium.
     */
    public final HashMap<PurchaseOrigin, ResultCallback<Boolean>> getPendingRequests() {
        if (MainThreadUtils.isMainThread()) {
            return this.pendingRequests;
        } else {
            throw new IllegalStateException("Must be called in main thread");
        }
    }

    public final void setConnectionStatus(ConnectionState connectionState) {
        if (MainThreadUtils.isMainThread()) {
            this.connectionStatus = connectionState;
        } else {
            throw new IllegalStateException("Must be called in main thread");
        }
    }

    /**
     * Picks the first non-pending purchase with a product id containing "premium"
     * (case-sensitive), acknowledges it, and writes the outcome to premiumFlow and
     * "pref_manglish". Example: for [A pending with "premium_m", B paid with "monthly", C paid
     * with "x_premium"], A is skipped, B has no match and C is returned with the flag true. An
     * empty list or one without a match returns null and sets the flag false; a null list returns
     * null and leaves flag and cache untouched.
     */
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
            // fallback stays false on every path, so the stored preference below always equals
            // isPurchased.
            fallback = false;
            if (!hasNext) {
                purchaseItem = null;
                break;
            }
            purchaseItem = iterator.next();
            if (purchaseItem == null || purchaseItem.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                continue;
            }
            List products = purchaseItem.getProducts();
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
            } while (!StringsKt.contains(product, "premium", false));
            break;
        }
        acknowledgePurchase(purchaseItem);
        // The loop only stops on a non-pending purchase or on null, so this is true exactly when a
        // match was found.
        Boolean isPurchased = purchaseItem != null && purchaseItem.getPurchaseState() != Purchase.PurchaseState.PENDING;
        MutableStateFlow premium = this.premiumFlow;
        premium.getClass();
        premium.setValue(isPurchased);
        SharedPreferences prefrences = SettingsStore.instance.cachePrefs;
        prefrences.getClass();
        SharedPreferences.Editor editor = prefrences.edit();
        // Caching the same value lets the constructor seed premiumFlow from it on the next start,
        // before Play answers.
        editor.putBoolean("pref_manglish", purchaseItem != null && purchaseItem.getPurchaseState() != Purchase.PurchaseState.PENDING ? true : fallback);
        editor.apply();
        return purchaseItem;
    }

    /**
     * Sends an acknowledgement only for a non-null, non-pending purchase not yet listed as
     * acknowledged; every other case returns without a call.
     */
    public final void acknowledgePurchase(Purchase purchase) {
        if (purchase != null && purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
            if (purchase.isAcknowledged()) {
                return;
            }
            String token = purchase.getPurchaseToken();
            token.getClass();
            AcknowledgePurchaseParams request = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
            BillingClient client = this.billingClient;
            client.getClass();
            // The acknowledgement result is not used: an unacknowledged purchase is retried on the next query.
            client.acknowledgePurchase(request, ackResult -> ackResult.getResponseCode());
        }
    }

    /**
     * For each non-null, non-pending purchase, every product id known to SubscriptionPlanConfig
     * yields one record and triggers acknowledgePurchase, so a purchase with two known products
     * yields two records. isAcknowledged is read as reported, so a record can say false while its
     * acknowledgement is in flight. A null list returns without calling subscriptionCallback.
     */
    public final void handlePurchases(List<? extends Purchase> buildConfigWrapperList) {
        if (buildConfigWrapperList == null) {
            return;
        }
        ArrayList arrayList = new ArrayList<>();
        for (Purchase purchaseItem : buildConfigWrapperList) {
            if (purchaseItem != null) {
                if (purchaseItem.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                    List products = purchaseItem.getProducts();
                    int size = products.size();
                    int i = 0;
                    while (i < size) {
                        Object o = products.get(i);
                        i++;
                        String it2 = (String) o;
                        if (SubscriptionPlanConfig.findPlanByProductId(it2) != null) {
                            acknowledgePurchase(purchaseItem);
                            it2.getClass();
                            String token = purchaseItem.getPurchaseToken();
                            token.getClass();
                            // A purchase that will not renew counts as expiring.
                            boolean isExpiring = !purchaseItem.isAutoRenewing();
                            boolean isAcknowledged = purchaseItem.isAcknowledged();

                            arrayList.add(new PurchasedSubscription(it2, token, isAcknowledged, isExpiring));
                        }
                    }
                }
            }
        }

        // PurchaseMerger builds the new subscription list from this list alone, so products
        // missing here drop out of the stored state.
        this.subscriptionCallback.invoke(arrayList);
    }

    /**
     * The continuation receives the queried purchases through MultiHandler.handlePurchases, the
     * listener given to queryPurchasesAsync; billingClient must already be set.
     */
    public final void queryPurchases(QueryPurchasesParams buildConfigWrapper, Function1<? super List<? extends Purchase>, Unit> continuation) {
        BillingClient billingClient = this.billingClient;
        billingClient.getClass();
        MultiHandler multiHandler = new MultiHandler(continuation);
        billingClient.queryPurchasesAsync(buildConfigWrapper, multiHandler::handlePurchases);
    }

    public final BillingClient buildClient() {
        Context context = this.context;
        // BillingClient.Builder.build() requires a purchases listener and pending purchases for
        // one-time products, and throws IllegalArgumentException otherwise.
        return BillingClient.newBuilder(context)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener(this)
                .build();
    }

    /**
     * Main-thread only. When CONNECTED the callback gets TRUE at once; otherwise it is stored
     * under event, and if a connection is already CONNECTING the call ends there with the callback
     * waiting. Else the state moves to CONNECTING and a background task receives a listener whose
     * outcomes are posted to the main thread.
     */
    public final void queryPremium(PurchaseOrigin event, CopyCallback<Boolean> result) {
        final ResultCallback resultCallback = new ResultCallback<>(result);
        if (MainThreadUtils.isMainThread()) {
            if (this.connectionStatus == ConnectionState.CONNECTED) {
                resultCallback.deliver(Boolean.TRUE);
                return;
            }
            // Stored before the CONNECTING check, so every waiting caller is kept even when no new
            // connection starts.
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
                BackgroundExecutor.backgroundRunner.execute(new IndexedTaskRunnable(this, 0, billingClientStateListener));
            } else {
                throw new IllegalStateException("Must be called in main thread");
            }
        } else {
            throw new IllegalStateException("Must be called in main thread");
        }
    }
}
