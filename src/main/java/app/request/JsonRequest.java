/*
 * Base Volley JSON request whose body comes lazily from a Function0 and whose response is turned
 * into T by an optional parser. The super constructor gets a null body string, and getBody encodes
 * whatever the provider returns as UTF-8 instead. When parsing, it passes the response and its
 * charset to the parser. If there is no parser or the parser returns null, it reports success with
 * a null result, and any exception becomes a ParseError.
 */
package app.request;

import android.util.Log;

import kotlin.collections.MapsKt;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyLog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public class JsonRequest<T> extends com.android.volley.toolbox.JsonRequest<T> {

    /**
     * Receives the raw response and the charset name from its headers, with utf-8 as the default.
     */
    public final Function2<NetworkResponse, String, Response<T>> responseParser;

    /**
     * Called on every getBody, and a null result sends no body.
     */
    public final Function0<String> bodyProvider;

    /**
     * Returned as is from getHeaders, so the map the caller passed is the one Volley reads.
     */
    public final Map<String, String> headers;

    public JsonRequest(int i, String str, Function0<String> bodyProvider, Response.Listener<T> listener, Response.ErrorListener errorListener, Function2<? super NetworkResponse, ? super String, ? extends Response<T>> parser, Map<String, String> headers) {
        // The body given to Volley here is null, and getBody supplies the real body from
        // bodyProvider.
        super(i, str, null, listener, errorListener);
        this.headers = headers;
        this.bodyProvider = bodyProvider;
        this.responseParser = (Function2<NetworkResponse, String, Response<T>>) parser;
    }

    /**
     * A request whose body is body written as a JSON object. With no parser the listener receives
     * null; shouldCache is handed to Volley.
     */
    public JsonRequest(int method, String url, Map<String, ?> body, Response.Listener<T> listener, Response.ErrorListener errorListener, Map<String, String> headers, boolean shouldCache) {
        // The lambda builds a new JSONObject from the captured map on each getBody call, so later
        // changes to the map are sent.
        this(method, url, () -> new org.json.JSONObject(body).toString(), listener, errorListener, null, headers);
        setShouldCache(shouldCache);
    }

    public JsonRequest(String url, Response.Listener<T> responseListener, Response.ErrorListener errorListener, Function2<? super NetworkResponse, ? super String, ? extends Response<T>> parser) {
        // Uses method 0, a provider that always returns null so no body is sent, and
        // MapsKt.emptyMap() as headers.
        this(0, url, new FailingProvider(0), responseListener, errorListener, parser, MapsKt.emptyMap());
    }

    @Override
    public final byte[] getBody() {
        // The provider is asked again on every getBody() call. A null body means the request is sent
        // without one.
        String body = bodyProvider.invoke();
        if (body != null) {
            try {
                // Only here so that the UnsupportedEncodingException handler compiles
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                Charset charset = Charset.forName("utf-8");
                return body.getBytes(charset);
            } catch (UnsupportedEncodingException e) {
                // The failure is logged and null is returned, so the request goes out with no
                // body.
                VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", body, "utf-8");
                return null;
            }
        }
        return null;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return this.headers;
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            Function2<NetworkResponse, String, Response<T>> parser = this.responseParser;
            Response<T> parsed = null;
            // Because of short-circuiting, parseCharset runs only when a parser exists.
            if (parser != null && (parsed = parser.invoke(networkResponse, com.android.volley.toolbox.HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"))) != null) {
                return parsed;
            }
            // For example, a GET built without a parser delivers null to the listener, and the
            // cache headers are still read from the response.
            return Response.success(null, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (Exception exc) {
            // Exceptions from the parser, unchecked ones included, go to the error listener as a
            // ParseError instead of propagating.
            return Response.error(new ParseError(exc));
        }
    }
}
