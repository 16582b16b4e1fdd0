package responses;

import android.util.Log;

import com.android.volley.Response;

/**
 * Receives the server's answer to a missing-word report; the word is already saved locally, so
 * the answer is only logged.
 */
public final class ResponseListener implements Response.Listener<String> {
    @Override
    public void onResponse(String response) {
        Log.d("MissingWord", "report sent: " + response);
    }
}
