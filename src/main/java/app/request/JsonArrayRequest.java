/*
 * Volley request whose result is a JSONArray. With isJsonBody set, it decodes the response bytes
 * with the charset from the headers, defaulting to utf-8, and parses them. Otherwise it ignores
 * the body: any 2xx status gives an empty array and other statuses give a ParseError. It passes no
 * parser to JsonRequest, because this override replaces the base parsing.
 */
package app.request;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;

import kotlin.jvm.functions.Function0;

public final class JsonArrayRequest extends JsonRequest<JSONArray> {
    /**
     * Chooses between parsing the response body and checking only the status code.
     */
    public final boolean isJsonBody;

    public JsonArrayRequest(int method, String url, Function0<String> provider, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener, Map<String, String> headers, boolean isJsonBody) {
        super(method, url, provider, listener, errorListener, null, headers);
        this.isJsonBody = isJsonBody;
    }

    @Override
    public final Response<JSONArray> parseNetworkResponse(NetworkResponse networkResponse) {
        Response<JSONArray> response;
        if (this.isJsonBody) {
            try {
                // Only here so that the UnsupportedEncodingException handler compiles
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                // Charset.forName throws unchecked exceptions for a bad or unsupported charset
                // name, and neither catch below handles those.
                response = Response.success(new JSONArray(new String(networkResponse.data, Charset.forName(com.android.volley.toolbox.HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8")))), com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(networkResponse));
            } catch (UnsupportedEncodingException e) {
                response = Response.error(new ParseError(e));
            } catch (JSONException e) {
                // Malformed JSON becomes an error response rather than an exception thrown out of
                // parseNetworkResponse().
                response = Response.error(new ParseError(e));
            }
            return response;
        }
        int statusCode = networkResponse.statusCode;
        // For example, status 204 gives an empty array, while 300 and 404 give a ParseError
        // because the upper bound is exclusive.
        if (200 > statusCode || statusCode >= 300) {
            return Response.error(new ParseError());
        }
        return Response.success(new JSONArray(), com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(networkResponse));
    }
}
