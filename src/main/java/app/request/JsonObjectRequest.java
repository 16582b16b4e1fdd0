package app.request;

import kotlin.collections.MapsKt;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function0;

public final class JsonObjectRequest extends JsonRequest<JSONObject> {

    public final boolean isJsonBody;

    // Bit 0x20 of defaults selects empty headers, bit 0x40 turns on body parsing
    public JsonObjectRequest(int i, String str, Map map, Response.Listener listener, Response.ErrorListener errorListener, Map headers, int defaults) {
        // For example, defaults 0x60 picks MapsKt.emptyMap() as headers and turns on parsing, while 0 keeps
        // the given headers and leaves parsing off.
        this(i, str, map, listener, errorListener, (defaults & 0x20) != 0 ? MapsKt.emptyMap() : headers, (defaults & 0x40) != 0);
    }

    public JsonObjectRequest(int i, String str, Function0<String> bodyProvider, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map<String, String> headers, boolean isJsonBody) {
        super(i, str, bodyProvider, listener, errorListener, null, headers);
        this.isJsonBody = isJsonBody;
    }

    public JsonObjectRequest(int i, String str, Map<String, ? extends Object> map, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map<String, String> map2, boolean z) {
        // The map is turned into a JSON string each time the body is requested, so later changes
        // to it are sent. A null map sends no body.
        this(i, str, new ValueSupplier(0, map), listener, errorListener, map2, z);
    }

    public JsonObjectRequest(String str, Function0<String> provider, int i) {
        // Sends with method 1, no listeners and MapsKt.emptyMap() as headers. Only bit 64 of i is read,
        // matching the flag constructor.
        this(1, str, provider, null, null, MapsKt.emptyMap(), (i & 64) != 0);
    }

    @Override
    public final Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
        if (this.isJsonBody) {
            try {
                // Only here so that the UnsupportedEncodingException handler compiles
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                return Response.success(new JSONObject(new String(networkResponse.data, Charset.forName(com.android.volley.toolbox.HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8")))), com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(networkResponse));
            } catch (UnsupportedEncodingException e) {
                return Response.error(new ParseError(e));
            } catch (JSONException e) {
                return Response.error(new ParseError(e));
            }
        } else {
            // Without body parsing, only the status is checked: 2xx gives an empty object, and
            // anything else gives an error.
            int i = networkResponse.statusCode;
            if (200 <= i && i < 300) {
                return Response.success(new JSONObject(), com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(networkResponse));
            }
            return Response.error(new ParseError());
        }
    }
}
