package com.ixtebex.billing;

import android.content.SharedPreferences;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.builders.MapBuilder;

import com.ixtebex.settings.SettingsStore;
import com.ixtebex.writingassistant.WritingAssistantUserProperties;

import app.common2.CopyCallback;
import common.JsonModule;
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

import handlers.ErrorCallback;

import host.BindingContext;
import host.BindingParams;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.network.CancelByTagTask;
import app.network.ContentType;
import app.network.HttpMethod;
import app.network.NetworkHolder;
import app.network.Request;
import app.network.RequestQueue;

import app.parsing.ResponseParser;

import app.billing.purchase.BillingFactory;
import app.billing.purchase.BillingTaskRunner;
import app.billing.purchase.DeferredValueTask;
import purchase.PremiumCheckCallback;
import app.billing.purchase.ProductQueryCallback;
import purchase.PurchaseEvent;
import app.billing.purchase.PurchaseOutcomeConsumer;
import purchase.ServerSyncListener;

import requests.RequestRunnable;

import responses.ResponseCallback;

import serialization.JsonCodec;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SubscriptionManager {
    public static final SubscriptionManager instance = new SubscriptionManager();
    public static final Lazy viewModelLazy = LazyKt.lazy(new BillingFactory(0));
    public static final MutableStateFlow subscriptionState;
    public static final MutableStateFlow subscriptionStateRef;

    public static final boolean isPremium() {
        instance.getClass();
        return (Boolean) ((BillingManager) viewModelLazy.getValue()).premiumState.getValue() || hasActiveSubscription();
    }

    public static final boolean hasActiveSubscription() {
        return ((SubscriptionState) subscriptionStateRef.getValue()).getActiveSubscription() != null;
    }

    public static final void startPurchase(BindingContext simEvent, SubscriptionPlanSet.SubscriptionPlan plan, BindingParams activeSubscription, CopyCallback resultCallback, String handler) {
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
        billingManager.queryPremium(PurchaseEvent.PURCHASE_CANCEL_EDIT, new ProductQueryCallback(resultCallback2, billingManager, productId, "subs", handler, bindingContextRef));
    }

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
            arrayList.add(Subscription.copy$default(subscription, null, false, false, 239));
        }
        SubscriptionState updatedState = SubscriptionState.withSubscriptions(state, arrayList);
        instance.getClass();
        saveSubscriptionState(updatedState);
    }

    public static final void checkPremiumAccess(PurchaseEvent event) {
        event.getClass();

        VoidCallback voidCallback = new VoidCallback(new BillingTaskRunner(event));
        instance.getClass();
        BillingManager billingManager = (BillingManager) SubscriptionManager.viewModelLazy.getValue();
        billingManager.getClass();
        billingManager.queryPremium(event, new PremiumCheckCallback(voidCallback, billingManager));
    }

    public static void saveSubscriptionState(SubscriptionState state) {
        MutableStateFlow<SubscriptionState> sharedFlow = subscriptionState;
        SubscriptionState oldState = sharedFlow.getValue();
        sharedFlow.setValue(state);

        if (Intrinsics.areEqual(oldState, state)) {
            return;
        }

        state.getClass();
        SharedPreferences cachePrefs = SettingsStore.instance.cachePrefs;
        String json = JsonCodec.serializer(JsonModule.module, Reflection.getOrCreateKotlinClass(SubscriptionState.class)).encode(state);
        cachePrefs.getClass();
        SharedPreferences.Editor editor = cachePrefs.edit();
        editor.putString("subscription_state", json);
        editor.apply();
    }

    public static void syncSubscriptions(PurchaseEvent event) {
        SubscriptionState subscriptionState = (SubscriptionState) SubscriptionManager.subscriptionState.getValue();

        ServerSyncListener listener = new ServerSyncListener();
        subscriptionState.getClass();
        event.getClass();
        switch (event) {
            case PREMIUM_PAGE:
            case PURCHASE_CANCEL_EDIT:
                break;
            case BACKGROUND: {
                // In the background, sync only when some subscription is not auto-renewing
                List<Subscription> subscriptions = subscriptionState.getSubscriptions();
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
        MainThreadUtils.runOnMainThread(new CancelByTagTask(requestQueue, "subscription_sync"));
        MapBuilder params = new MapBuilder<>();
        CommonEventProperties.populate(params);
        params.put("subscription_state", subscriptionState);
        params.put("source", event.getValue());
        Map map = params.build();

        Lazy safeLazy = WritingAssistantUserProperties.userProperties;

        String str2 = AppConfig.getString2("ai_writing_assistant_url").concat("/subscriptions").concat("/sync");
        HttpMethod method = HttpMethod.POST;
        ContentType contentType = ContentType.JSON;
        ResponseParser parser = new ResponseParser(1);
        DeferredValueTask body = new DeferredValueTask(0, map);
        method.supportsBody();
        Request.RequestBody.StringBody stringBody = new Request.RequestBody.StringBody(body);
        ResponseCallback responseCallback = new ResponseCallback(1);
        ErrorCallback errorCallback = new ErrorCallback(1, listener);
        method.supportsBody();

        Request request = new Request<>(method, str2, stringBody, contentType, MapsKt.emptyMap(), "subscription_sync", null, 10000L, 10000L, 10000L, 0L, responseCallback, errorCallback, parser);
        RequestQueue requestQueue3 = NetworkHolder.getRequestQueue();
        requestQueue3.getClass();
        MainThreadUtils.runOnMainThread(new RequestRunnable(request, 1, requestQueue3));
    }

    static {
        SubscriptionState.Companion.getClass();
        SharedPreferences sharedPreferences = SettingsStore.instance.cachePrefs;
        String string = sharedPreferences.getString("subscription_state", null);

        SubscriptionState state;
        if (string == null) {
            state = SubscriptionState.DEFAULT;
        } else {
            Object result;
            try {
                result = (SubscriptionState) JsonCodec.serializer(JsonModule.module, Reflection.getOrCreateKotlinClass(SubscriptionState.class)).decode(string);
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
