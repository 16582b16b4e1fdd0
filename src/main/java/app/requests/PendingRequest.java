package app.requests;

import com.android.volley.VolleyError;

/**
 * A network request still waiting for its answer. ControllerBinder hands Volley's error callback
 * on to it, so the waiting side learns that the request failed.
 */
public interface PendingRequest {

    void fail(VolleyError error);
}
