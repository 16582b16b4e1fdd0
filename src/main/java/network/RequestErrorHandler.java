package network;

import com.android.volley.VolleyError;

/**
 * Receives the error of a failed network request. PromotedItemBinder hands Volley's error
 * callback on to it unchanged.
 */
public interface RequestErrorHandler {

    void onError(VolleyError error);
}
