/*
 * Coroutine body that runs once feedback sending is over. It thanks the user with a short toast,
 * tells the activity that feedback is done, and finishes the activity.
 */
package app.feedback;

import com.ixtebex.feedback.FeedbackActivity;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import toast.ToastPresenter;

@DebugMetadata(c = "com.ixtebex.feedback.FeedbackActivity$onResponseSent$1", f = "FeedbackActivity.kt", l = {}, m = "invokeSuspend", v = 1)
public final class ResponseSentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final FeedbackActivity activity;

    public ResponseSentCoroutine(FeedbackActivity feedbackActivity, Continuation<? super ResponseSentCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = feedbackActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Each invoke builds a fresh instance bound to the given continuation and runs its body at
        // once. The body has no suspension point, so it completes within that single call.
        return ((ResponseSentCoroutine) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResponseSentCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure if the coroutine was resumed with one, before any UI work happens.
        ResultKt.throwOnFailure(obj);
        ToastPresenter.showText("Thank you for your feedback.", 0);
        FeedbackActivity feedbackActivity = this.activity;
        feedbackActivity.onFeedbackDone();
        feedbackActivity.finish();
        return Unit.INSTANCE;
    }
}
