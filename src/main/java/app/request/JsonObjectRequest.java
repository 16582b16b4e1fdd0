package app.request;

import flow.util.a0_2;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;

import na.l_2;
import na.n_2;
import na.q_2;

import org.json.JSONException;
import org.json.JSONObject;

import ou.a_2;

public final class JsonObjectRequest extends JsonRequest<JSONObject> {

    public final boolean isJsonBody;

    // Bit 0x20 of defaults selects empty headers, bit 0x40 turns on body parsing
    public JsonObjectRequest(int i, String str, Map map, q_2.b_2 listener, q_2.a_2 errorListener, Map headers, int defaults) {
        // For example, defaults 0x60 picks a0_2.x as headers and turns on parsing, while 0 keeps
        // the given headers and leaves parsing off.
        this(i, str, map, listener, errorListener, (defaults & 0x20) != 0 ? a0_2.x : headers, (defaults & 0x40) != 0);
    }

    public JsonObjectRequest(int i, String str, a_2<String> bodyProvider, q_2.b_2<JSONObject> listener, q_2.a_2 errorListener, Map<String, String> headers, boolean isJsonBody) {
        super(i, str, bodyProvider, listener, errorListener, null, headers);
        this.isJsonBody = isJsonBody;
    }

    public JsonObjectRequest(int i, String str, Map<String, ? extends Object> map, q_2.b_2<JSONObject> listener, q_2.a_2 errorListener, Map<String, String> map2, boolean z) {
        // The map is turned into a JSON string each time the body is requested, so later changes
        // to it are sent. A null map sends no body.
        this(i, str, new ValueSupplier(0, map), listener, errorListener, map2, z);
    }

    public JsonObjectRequest(String str, a_2<String> provider, int i) {
        // Sends with method 1, no listeners and a0_2.x as headers. Only bit 64 of i is read,
        // matching the flag constructor.
        this(1, str, provider, null, null, a0_2.x, (i & 64) != 0);
    }

    @Override
    public final q_2<JSONObject> v(l_2 networkResponse) {
        if (this.isJsonBody) {
            try {
                // Only here so that the UnsupportedEncodingException handler compiles
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                return new q_2<>(new JSONObject(new String(networkResponse.b, Charset.forName(oa.d_2.b("utf-8", networkResponse.c)))), oa.d_2.a(networkResponse));
            } catch (UnsupportedEncodingException e) {
                return new q_2<>(new n_2(e));
            } catch (JSONException e) {
                return new q_2<>(new n_2(e));
            }
        } else {
            // Without body parsing, only the status is checked: 2xx gives an empty object, and
            // anything else gives an error.
            int i = networkResponse.a;
            if (200 <= i && i < 300) {
                return new q_2<>(new JSONObject(), oa.d_2.a(networkResponse));
            }
            return new q_2<>(new n_2());
        }
    }
}
