package dalnevia;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed missing-word report is only logged; the word stays saved locally.
 */
public final class MissingWordErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.w("MissingWord", "report failed", error);
    }
}
