/*
 * Volley parse step for match responses. It decodes the body bytes with the given charset name,
 * logs the text and maps it with the shared Gson instance to a MatchInfo. It returns that
 * MatchInfo as a success carrying cache headers parsed from the response.
 */
package app.welvolin;

import com.google.gson.Gson;

import java.nio.charset.Charset;

import app.common2.GsonHolder;
import timber.log.Timber;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.reflect.TypeToken;

public final class ConfigResponseParser implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object response, Object charsetName) {
        NetworkResponse networkResponse = (NetworkResponse) response;
        String str2 = (String) charsetName;
        networkResponse.getClass();

        str2.getClass();
        try {
            String str3 = new String(networkResponse.data, Charset.forName(str2));

            Timber.d("Response: %s", str3);
            Gson gson = GsonHolder.gson;
            gson.getClass();
            MatchInfo matchInfo = (MatchInfo) gson.fromJson(str3, TypeToken.get(MatchInfo.class));
            Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(networkResponse);


            return Response.success(matchInfo, cacheEntry);
        } catch (Exception exception) {
            // Any exception, such as an unknown charset name or malformed JSON, becomes a
            // ParseError response instead of escaping the request.
            return Response.error(new ParseError(exception));
        }
    }
}
