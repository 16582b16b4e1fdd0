package app.request;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;

import na.l_2;
import na.n_2;
import na.q_2;

import org.json.JSONArray;
import org.json.JSONException;

import ou.a_2;

public final class JsonArrayRequest extends JsonRequest<JSONArray> {
    public final boolean isJsonBody;

    public JsonArrayRequest(int method, String url, a_2<String> provider, q_2.b_2<JSONArray> listener, q_2.a_2 errorListener, Map<String, String> headers, boolean isJsonBody) {
        super(method, url, provider, listener, errorListener, null, headers);
        this.isJsonBody = isJsonBody;
    }

    @Override
    public final q_2<JSONArray> v(l_2 networkResponse) {
        q_2<JSONArray> response;
        if (this.isJsonBody) {
            try {
                // Only here so that the UnsupportedEncodingException handler compiles
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                response = new q_2<>(new JSONArray(new String(networkResponse.b, Charset.forName(oa.d_2.b("utf-8", networkResponse.c)))), oa.d_2.a(networkResponse));
            } catch (UnsupportedEncodingException e) {
                response = new q_2<>(new n_2(e));
            } catch (JSONException e) {
                // Malformed JSON becomes an error response rather than an exception thrown out of
                // v().
                response = new q_2<>(new n_2(e));
            }
            return response;
        }
        // Without body parsing, only the status matters. Any 2xx gives an empty array, so 204
        // succeeds while 304 and 404 are reported as errors.
        int statusCode = networkResponse.a;
        if (200 > statusCode || statusCode >= 300) {
            return new q_2<>(new n_2());
        }
        return new q_2<>(new JSONArray(), oa.d_2.a(networkResponse));
    }
}
