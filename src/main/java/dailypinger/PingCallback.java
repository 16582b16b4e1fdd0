package dailypinger;

import com.android.volley.VolleyError;

/** Told when a ping fails. */
public interface PingCallback {

    void onFailure(VolleyError error);
}
