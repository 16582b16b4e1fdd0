/*
 * Keeps the subscription state in one MutableStateFlow, loaded from the "subscription_state" JSON
 * cache when the class loads and written back by saveSubscriptionState when it changes. Premium
 * access is granted when the BillingManager premium flag or an active subscription says so.
 * Purchases and premium checks go through the lazily built BillingManager and its queryPremium,
 * which must run on the main thread. syncSubscriptions posts the local state to the server and
 * stores the state the server answers with.
 */
package com.ixtebex.billing;

import android.content.SharedPreferences;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.builders.MapBuilder;

import com.ixtebex.settings.SettingsStore;
import com.ixtebex.writingassistant.WritingAssistantUserProperties;

import app.common2.CopyCallback;
import common.MoshiProvider;
import app.common2.MainThreadUtils;
import common.PurchaseCallback;
import app.common2.ResultCallback;
import app.common2.VoidCallback;

import app.remoteconfig.AppConfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.app.Activity;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.network.CancelByTagTask;
import app.network.ContentType;
import app.network.HttpMethod;
import app.network.NetworkHolder;
import app.network.Request;
import app.network.RequestQueue;

import app.billing.purchase.BillingFactory;
import app.billing.purchase.BillingTaskRunner;
import app.billing.purchase.DeferredValueTask;
import app.billing.purchase.BillingStatusCallback;
import app.billing.purchase.ProductQueryCallback;
import app.billing.purchase.PurchaseOrigin;
import app.billing.purchase.PurchaseOutcomeConsumer;

import requests.RequestRunnable;

import image.decode.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okio.BufferedSource;
import app.network.NetworkException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SubscriptionManager {
    public static final SubscriptionManager instance = new SubscriptionManager();
    /**
     * The first getValue builds the shared BillingManager; every later call returns the same one.
     */
    public static final Lazy viewModelLazy = LazyKt.lazy(new BillingFactory(0));
    public static final MutableStateFlow subscriptionState;
    /**
     * Same flow object as subscriptionState; both are assigned in the static block.
     */
    public static final MutableStateFlow subscriptionStateRef;

    /**
     * Example: with the Play flag false but a stored active subscription, this still returns true.
     */
    public static final boolean isPremium() {
        instance.getClass();
        return (Boolean) ((BillingManager) viewModelLazy.getValue()).premiumState.getValue() || hasActiveSubscription();
    }

    public static final boolean hasActiveSubscription() {
        return ((SubscriptionState) subscriptionStateRef.getValue()).getActiveSubscription() != null;
    }

    /**
     * handler, when non-null, marks the purchase as replacing an earlier one for
     * PurchaseOutcomeConsumer. The activity is held only through a WeakReference while the billing
     * query runs, and the purchase starts with a queryPremium call for a "subs" product under
     * origin PURCHASE_CANCEL_EDIT. Must run on the main thread.
     */
    public static final void startPurchase(Activity simEvent, SubscriptionPlanSet.SubscriptionPlan plan, LifecycleOwner activeSubscription, CopyCallback resultCallback, String handler) {
        plan.getClass();
        boolean hasOldPurchase = handler != null;

        PurchaseCallback purchaseCallback = new PurchaseCallback<>(activeSubscription, resultCallback);
        ResultCallback resultCallback2 = new ResultCallback<>(new PurchaseOutcomeConsumer(hasOldPurchase, plan, purchaseCallback));
        instance.getClass();
        BillingManager billingManager = (BillingManager) SubscriptionManager.viewModelLazy.getValue();
        WeakReference bindingContextRef = new WeakReference<>(simEvent);
        billingManager.getClass();
        String productId = plan.getProductId();
        if (!MainThreadUtils.isMainThread()) {
            throw new IllegalStateException("Must be called in main thread");
        }
        billingManager.purchaseCallback = null;
        billingManager.queryPremium(PurchaseOrigin.PURCHASE_CANCEL_EDIT, new ProductQueryCallback(resultCallback2, billingManager, productId, "subs", handler, bindingContextRef));
    }

    /**
     * Marks every subscription as not synced with the server and saves the result; a null state is
     * ignored.
     */
    public static final void resetSubscriptionFlags(SubscriptionState state) {
        if (state == null) {
            return;
        }
        if (!MainThreadUtils.isMainThread()) {
            throw new IllegalStateException("Must be called on main thread");
        }
        Iterable subscriptions = state.getSubscriptions();
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subscriptions, 10));
        for (Subscription subscription : (Iterable<Subscription>) subscriptions) {
            arrayList.add(subscription.withSyncedWithServer(false));
        }
        SubscriptionState updatedState = SubscriptionState.copyWithSubscriptions(state, arrayList);
        instance.getClass();
        saveSubscriptionState(updatedState);
    }

    /**
     * Works only on the main thread, since queryPremium throws elsewhere.
     */
    public static final void checkPremiumAccess(PurchaseOrigin event) {
        event.getClass();

        VoidCallback voidCallback = new VoidCallback(new BillingTaskRunner(event));
        instance.getClass();
        BillingManager billingManager = (BillingManager) SubscriptionManager.viewModelLazy.getValue();
        billingManager.getClass();
        billingManager.queryPremium(event, new BillingStatusCallback(voidCallback, billingManager));
    }

    /**
     * The flow is always updated, but the cache is written only when the new state differs from
     * the old one by equals, so saving the same state again costs no disk write.
     */
    public static void saveSubscriptionState(SubscriptionState state) {
        MutableStateFlow<SubscriptionState> sharedFlow = subscriptionState;
        SubscriptionState oldState = sharedFlow.getValue();
        sharedFlow.setValue(state);

        if (Intrinsics.areEqual(oldState, state)) {
            return;
        }

        state.getClass();
        SharedPreferences cachePrefs = SettingsStore.instance.cachePrefs;
        String json = MoshiProvider.moshi.adapter(SubscriptionState.class).toJson(state);
        cachePrefs.getClass();
        SharedPreferences.Editor editor = cachePrefs.edit();
        editor.putString("subscription_state", json);
        editor.apply();
    }

    public static void syncSubscriptions(PurchaseOrigin event) {
        SubscriptionState subscriptionState = (SubscriptionState) SubscriptionManager.subscriptionState.getValue();

        subscriptionState.getClass();
        event.getClass();
        // PREMIUM_PAGE and PURCHASE_CANCEL_EDIT always sync; any origin outside these three throws
        // NoWhenBranchMatchedException.
        switch (event) {
            case PREMIUM_PAGE:
            case PURCHASE_CANCEL_EDIT:
                break;
            case BACKGROUND: {
                // In the background, sync only when some subscription is not auto-renewing
                List<Subscription> subscriptions = subscriptionState.getSubscriptions();
                // An empty list returns at once; otherwise the loop returns when every entry has
                // getAutoRenewing TRUE and breaks to sync at the first entry that is false or
                // null. Example: [TRUE, null] syncs, [TRUE, TRUE] does not.
                if (subscriptions == null || !subscriptions.isEmpty()) {
                    Iterator<Subscription> it = subscriptions.iterator();
                    do {
                        if (!it.hasNext()) {
                            return;
                        }
                    } while (Intrinsics.areEqual(it.next().getAutoRenewing(), Boolean.TRUE));
                    break;
                }
                return;
            }
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        RequestQueue requestQueue = NetworkHolder.getRequestQueue();
        requestQueue.getClass();
        // A CancelByTagTask for the "subscription_sync" tag is posted before the new request,
        // which carries the same tag.
        MainThreadUtils.runOnMainThread(new CancelByTagTask(requestQueue, "subscription_sync"));
        MapBuilder params = new MapBuilder<>();
        CommonEventProperties.populate(params);
        // The state sent is the snapshot read at the start of this call, next to the common
        // properties and the origin's value.
        params.put("subscription_state", subscriptionState);
        params.put("source", event.getValue());
        Map map = params.build();

        Lazy safeLazy = WritingAssistantUserProperties.userProperties;

        // The endpoint is the remote-config base URL with "/subscriptions/sync" appended.
        String str2 = AppConfig.getString2("ai_writing_assistant_url").concat("/subscriptions").concat("/sync");
        HttpMethod method = HttpMethod.POST;
        ContentType contentType = ContentType.JSON;
        // The server answers with the subscription state it has validated.
        Function1<BufferedSource, SubscriptionState> parser = source -> {
            try {
                return MoshiProvider.moshi.adapter(SubscriptionState.class).fromJson(source);
            } catch (java.io.IOException e) {
                // A read failure is rethrown unchecked, because a Function1 lambda cannot throw
                // the checked IOException.
                throw new IllegalStateException("Unparsable subscription sync response", e);
            }
        };
        DeferredValueTask body = new DeferredValueTask(0, map);
        method.supportsBody();
        Request.RequestBody.StringBody stringBody = new Request.RequestBody.StringBody(body);
        // The validated state replaces the local one.
        Function1<SubscriptionState, Unit> responseCallback = synced -> {
            // A null parse result leaves the local state as it is.
            if (synced != null) {
                saveSubscriptionState(synced);
            }
            return Unit.INSTANCE;
        };
        // A failed sync keeps the local state; the next sync tries again.
        Function1<NetworkException, Unit> errorCallback = error -> {
            ErrorLogger.log("Subscription sync failed: " + error.getMessage());
            return Unit.INSTANCE;
        };
        method.supportsBody();

        // The "subscription_sync" tag here matches the cancellation posted at the start of this
        // method.
        Request request = new Request<>(method, str2, stringBody, contentType, MapsKt.emptyMap(), "subscription_sync", null, 10000L, 10000L, 10000L, 0L, parser, responseCallback, errorCallback);
        RequestQueue requestQueue3 = NetworkHolder.getRequestQueue();
        requestQueue3.getClass();
        MainThreadUtils.runOnMainThread(new RequestRunnable(request, 1, requestQueue3));
    }

    static {
        // Loads the cached state once when the class loads; a missing key, a parse error of any
        // kind, or a null parse result all fall back to SubscriptionState.DEFAULT.
        SubscriptionState.Companion.getClass();
        SharedPreferences sharedPreferences = SettingsStore.instance.cachePrefs;
        String string = sharedPreferences.getString("subscription_state", null);

        SubscriptionState state;
        if (string == null) {
            state = SubscriptionState.DEFAULT;
        } else {
            Object result;
            try {
                result = (SubscriptionState) MoshiProvider.moshi.adapter(SubscriptionState.class).fromJson(string);
            } catch (Throwable th) {
                result = new Result.Failure(th);
            }
            SubscriptionState temp = (SubscriptionState) (!(result instanceof Result.Failure) ? result : (Object) null);
            state = temp == null ? SubscriptionState.DEFAULT : temp;
        }

        subscriptionState = StateFlowKt.MutableStateFlow(state);
        subscriptionStateRef = subscriptionState;
    }
}
