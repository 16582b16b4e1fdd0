package requests;

import com.android.volley.DefaultRetryPolicy;

/** Retry policy with the given timeout and no retries. */
public final class TimeoutPolicy extends DefaultRetryPolicy {

    public TimeoutPolicy(int timeoutMs) {
        super(timeoutMs, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }
}
