/*
 * Volley retry policy that never retries. Every attempt uses the fixed timeoutMs, and retry
 * rethrows the error it receives, so the first failure ends the request.
 */
package app.request;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

public final class NoRetryPolicy implements RetryPolicy {

    public final int timeoutMs;

    public NoRetryPolicy(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    @Override
    public int getCurrentTimeout() {
        return timeoutMs;
    }

    @Override
    public int getCurrentRetryCount() {
        return -1;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        throw error;
    }
}
