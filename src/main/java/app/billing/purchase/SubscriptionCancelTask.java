/*
 * Serves two roles, picked by the caller. As a Callback it cancels the active subscription for a
 * ManageSubscriptionFragment; as a Task continuation it checks that a string result ends with an
 * expected id. run() shows a progress dialog and stops if there is no active subscription.
 * Otherwise it cancels queued requests tagged subscription_sync and
 * writing_assistant_suggestion_fetch, then posts a JSON cancel request to the writing assistant
 * endpoint. A SubscriptionState reply resets the local subscription flags, shows a toast and pops
 * the screen, while a failure shows an error toast; both paths dismiss the dialog.
 */
package app.billing.purchase;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.text.TextUtils;

import kotlin.jvm.functions.Function1;

import com.ixtebex.billing.CommonEventProperties;
import com.ixtebex.billing.ManageSubscriptionFragment;
import com.ixtebex.billing.SubscriptionManager;
import com.ixtebex.billing.SubscriptionState;
import com.ixtebex.writingassistant.WritingAssistantUserProperties;
import kotlin.jvm.functions.Function0;

import app.remoteconfig.AppConfig;

import java.util.concurrent.ExecutionException;

import app.network.CancelByTagTask;
import app.network.ContentType;
import app.network.HttpMethod;
import app.network.NetworkHolder;
import app.network.Request;
import app.network.RequestQueue;
import toast.ToastPresenter;
import app.common2.Callback;
import app.common2.MainThreadUtils;

public final class SubscriptionCancelTask implements Callback, com.google.android.gms.tasks.Continuation {
    /**
     * Holds a ManageSubscriptionFragment when used through run() and the expected id String when
     * used through then(). Calling the method that does not match the stored type fails with
     * ClassCastException.
     */
    public final Object fragment;

    public SubscriptionCancelTask(Object value) {
        this.fragment = value;
    }

    @Override
    public void run() {
        ManageSubscriptionFragment manageSubscriptionFragment = (ManageSubscriptionFragment) this.fragment;
        Dialog progressDialog = ProgressDialog.show(manageSubscriptionFragment.requireContext(), "Processing...", "Please wait");
        progressDialog.show();
        Runnable failureHandler = () -> ToastPresenter.show("Couldn't cancel your subscription. Try again", 0);
        // The screen is popped only while the fragment is still attached, since the reply may
        // arrive after it has been removed.
        Runnable successHandler = () -> { ToastPresenter.show("Subscription cancelled", 0); if (manageSubscriptionFragment.isAdded()) androidx.navigation.fragment.NavHostFragment.findNavController(manageSubscriptionFragment).popBackStack(); };
        Runnable dismissAction = progressDialog::dismiss;
        // Without an active subscription, nothing is sent and the dialog is closed at once.
        if (((SubscriptionState) SubscriptionManager.subscriptionStateRef.getValue()).getActiveSubscription() == null) {
            ToastPresenter.show("Couldn't find your subscription. Try again", 0);
            dismissAction.run();
            return;
        }
        SubscriptionState subscriptionState = (SubscriptionState) SubscriptionManager.subscriptionState.getValue();
        Function0 deferredAction = () -> { failureHandler.run(); dismissAction.run(); return kotlin.Unit.INSTANCE; };
        // Runs on a parsed reply: it resets the subscription flags from the returned state before
        // the success toast and dialog dismissal.
        Function1 handler = state -> { state.getClass(); SubscriptionManager.resetSubscriptionFlags((SubscriptionState) state); successHandler.run(); dismissAction.run(); return kotlin.Unit.INSTANCE; };
        subscriptionState.getClass();
        // Drop in-flight requests that the cancellation would make stale
        RequestQueue syncQueue = NetworkHolder.getRequestQueue();
        MainThreadUtils.runOnMainThread(new CancelByTagTask(syncQueue, "subscription_sync"));
        kotlin.Lazy writingAssistantApi = WritingAssistantUserProperties.userProperties;
        RequestQueue suggestionQueue = NetworkHolder.getRequestQueue();
        MainThreadUtils.runOnMainThread(new CancelByTagTask(suggestionQueue, "writing_assistant_suggestion_fetch"));
        kotlin.collections.builders.MapBuilder paramsBuilder = new kotlin.collections.builders.MapBuilder<>();
        CommonEventProperties.populate(paramsBuilder);
        paramsBuilder.put("subscription_state", subscriptionState);
        kotlin.collections.builders.MapBuilder params = (kotlin.collections.builders.MapBuilder) paramsBuilder.build();
        // The endpoint is the remote-config base URL with /subscriptions/cancel appended; a base B
        // gives B/subscriptions/cancel.
        String url = AppConfig.getString2("ai_writing_assistant_url").concat("/subscriptions").concat("/cancel");
        HttpMethod method = HttpMethod.POST;
        ContentType contentType = ContentType.JSON;
        // The body holds the serializer, not a ready string, so the JSON comes from the params map
        // when the serializer is invoked.
        MapSerializer serializer = new MapSerializer(params);
        method.supportsBody();
        Request.RequestBody.StringBody body = new Request.RequestBody.StringBody(serializer);
        // Parses the response body as a SubscriptionState; an IOException while parsing becomes
        // IllegalStateException with the cause attached.
        Function1 g3_2Value = source -> { try { return common.MoshiProvider.moshi.adapter(SubscriptionState.class).fromJson((okio.BufferedSource) source); } catch (java.io.IOException e) { throw new IllegalStateException("Unparsable subscription cancel response", e); } };
        Function1 stateMapper = state -> handler.invoke((SubscriptionState) state);
        Function1 multiCaseFunction = error -> deferredAction.invoke();
        method.supportsBody();
        // stateMapper passes the parsed SubscriptionState to handler. multiCaseFunction ignores
        // its argument and runs deferredAction.
        Request request = new Request<>(method, url, body, contentType, kotlin.collections.MapsKt.emptyMap(), "subscription_cancel", null, 10000L, 10000L, 10000L, 0L, g3_2Value, stateMapper, multiCaseFunction);
        RequestQueue requestQueue = NetworkHolder.getRequestQueue();
        // Enqueued through the main thread after the two cancel-by-tag tasks posted above, and
        // tagged subscription_cancel so it can be dropped the same way.
        MainThreadUtils.runOnMainThread(new requests.RequestRunnable(request, 1, requestQueue));
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) throws ExecutionException {
        // A failed task rethrows its exception wrapped in ExecutionException before the result is
        // read.
        String expectedId = (String) this.fragment;
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        String result = (String) task.getResult();
        // The id is matched as a suffix: for an id of 123, a result of x123 passes, while 1234, an
        // empty string or null fails.
        if (TextUtils.isEmpty(result) || !result.endsWith(expectedId)) {
            throw new ExecutionException(new IllegalArgumentException("Unexpected Error: FID NOT matching!"));
        }
        // Returns the expected id, not the task's result string.
        return expectedId;
    }
}
