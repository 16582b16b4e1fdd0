package stickers.config;

import app.remoteconfig2.Flow;

import functions.Function2;

import java.nio.charset.Charset;

import toolbox.HttpHeaderParser;

import volley.Cache;
import volley.NetworkResponse;
import volley.ParseError;
import volley.Response;

/**
 * Parses a network response into a sticker config cache entry.
 */
public final class CachedResponseDecoder implements Function2 {
  @Override
  public final Object invoke(Object response, Object charsetName) {
    NetworkResponse networkResponse = (NetworkResponse) response;
    String charsetName2 = (String) charsetName;

    byte[] data = networkResponse.data;
    String str = new String(data, Charset.forName(charsetName2));

    Flow.Entry entry = StickerConfigRepository.configCache.parse(str);
    if (entry == null) {
      return new Response<>(new ParseError());
    }
    // Cache headers are taken from the same response that was parsed.
    Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(networkResponse);

    return new Response<>(entry, cacheEntry);
  }
}
