/*
 * Decodes a Volley response body with the given charset name, parses it through the shared sticker
 * config cache, and pairs the parsed entry with the cache headers of the response.
 */
package stickers.config;

import app.remoteconfig2.Flow;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;

import kotlin.jvm.functions.Function2;

/**
 * Parses a network response into a sticker config cache entry.
 */
public final class CachedResponseDecoder implements Function2 {
  @Override
  public final Object invoke(Object response, Object charsetName) {
    NetworkResponse networkResponse = (NetworkResponse) response;
    String charsetName2 = (String) charsetName;

    byte[] data = networkResponse.data;
    // Charset.forName throws for an unknown or unsupported name, so no error Response is returned
    // in that case.
    String str = new String(data, Charset.forName(charsetName2));

    Flow.Entry entry = StickerConfigRepository.configCache.parse(str);
    // A failed parse becomes a ParseError, which sends the request to its error listener instead
    // of the success one.
    if (entry == null) {
      return Response.error(new ParseError());
    }
    Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(networkResponse);

    return Response.success(entry, cacheEntry);
  }
}
