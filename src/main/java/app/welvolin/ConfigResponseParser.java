package app.welvolin;

import com.google.gson.Gson;

import java.nio.charset.Charset;

import app.common2.GsonHolder;
import logging.AppLogger;
import network.Cache;
import network.NetworkResponse;
import network.ParseError;
import network.Response;
import networkutil.HeaderParser;
import typeinfo.TypeRef;

/**
 * Decodes the response body with the given charset name into MatchInfo, keeping the response's
 * cache headers. Any exception, such as an unknown charset or bad JSON, becomes a ParseError
 * response instead of propagating.
 */
public final class ConfigResponseParser implements functions.Function2 {
    @Override
    public final Object invoke(Object response, Object charsetName) {
        NetworkResponse networkResponse = (NetworkResponse) response;
        String str2 = (String) charsetName;
        networkResponse.getClass();

        str2.getClass();
        try {
            String str3 = new String(networkResponse.data, Charset.forName(str2));

            AppLogger.INSTANCE.debug("Response: %s", str3);
            Gson gson = GsonHolder.gson;
            gson.getClass();
            MatchInfo matchInfo = (MatchInfo) gson.c(str3, new TypeRef<>(MatchInfo.class));
            Cache.Entry cacheEntry = HeaderParser.parseCacheHeaders(networkResponse);


            return new Response(matchInfo, cacheEntry);
        } catch (Exception exception) {
            return new Response(new ParseError(exception));
        }
    }
}
