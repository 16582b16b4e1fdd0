/*
 * A Volley StringRequest that adds nothing of its own. The method, URL and both listeners go
 * straight to the superclass.
 */
package app.welvolin;

public final class CricketRequest extends com.android.volley.toolbox.StringRequest {
    public CricketRequest(int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
