/*
 * Handles a successful config response. It clears the repository's fetching flag, stores the entry
 * under its URL in the shared cache, and flushes the cache. It then copies the latest cached
 * snapshot into the repository's config and categories.
 */
package stickers.config;

import app.common2.MainThreadUtils;
import app.remoteconfig2.Flow;

import com.android.volley.Response;

import okhttp3.HttpUrl;

public class SharedPrefCacheCallback implements Response.Listener {
  public final StickerConfigRepository repository;
  public final HttpUrl configUrl;

  public SharedPrefCacheCallback(
      StickerConfigRepository repository,
      HttpUrl configUrl) {
    this.repository = repository;
    this.configUrl = configUrl;
  }

  @Override
  public void onResponse(Object response) {
    Flow.Entry entry = (Flow.Entry) response;
    // Cleared before anything else, so even if the thread check below throws, a later fetch can
    // start.
    repository.isFetching = false;
    Flow<StickerConfig> json = StickerConfigRepository.configCache;
    json.store(entry, configUrl);
    json.flush();

    // Store and flush have already run by this point, so a call off the main thread leaves the
    // entry cached but the repository fields unchanged, and then throws.
    if (MainThreadUtils.isMainThread()) {
      Flow.Snapshot snapshot = json.latest;
      StickerConfig styleConfig2 = (StickerConfig) (snapshot != null ? snapshot.value : null);
      // With no snapshot, both fields become null.
      repository.config = styleConfig2 != null ? styleConfig2.network : null;
      repository.categories = styleConfig2 != null ? styleConfig2.suggestions : null;
    } else {
      throw new IllegalStateException("SharedPrefJsonConfigOfflineCache cache can only be called on mainthread");
    }
  }
}
