package app.feedback;

import androidx.lifecycle.LifecycleOwnerKt;

import com.android.volley.Response;
import com.ixtebex.feedback.FeedbackActivity;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Success listener of the feedback POST. The response body is not used: like a failure in
 * FeedbackCallbacks, it thanks the user and finishes the activity through ResponseSentCoroutine.
 */
public final class FeedbackResponseListener implements Response.Listener<Object> {

    public final FeedbackActivity activity;

    public FeedbackResponseListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public final void onResponse(Object response) {
        FeedbackActivity feedbackActivity = this.activity;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(feedbackActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResponseSentCoroutine(feedbackActivity, null));
    }
}
