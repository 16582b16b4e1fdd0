package stickers.config;

import app.common2.MainThreadUtils;
import app.remoteconfig2.Flow;

import http.HttpUrl;

import image.decode.Assertions;

import volley.Response;

public class SharedPrefCacheCallback implements Response.ResponseListener {
  public final StickerConfigRepository repository;
  public final HttpUrl offlineCallback;

  public SharedPrefCacheCallback(
      StickerConfigRepository repository,
      HttpUrl offlineCallback) {
    this.repository = repository;
    this.offlineCallback = offlineCallback;
  }

  @Override
  public void onResponse(Object response) {
    Flow.Entry entry = (Flow.Entry) response;
    // Cleared first so a later fetch can start.
    repository.isFetching = false;
    Flow<StickerConfig> json = StickerConfigRepository.configCache;
    json.store(entry, offlineCallback);
    json.flush();

    // The cache is always stored and flushed. The repository fields are refreshed only on the main
    // thread, and become null when there is no snapshot.
    if (MainThreadUtils.isMainThread()) {
      Flow.Snapshot snapshot = json.latest;
      StickerConfig styleConfig2 = (StickerConfig) (snapshot != null ? snapshot.value : null);
      repository.config = styleConfig2 != null ? styleConfig2.network : null;
      repository.categories = styleConfig2 != null ? styleConfig2.suggestions : null;
    } else {
      Assertions.fail("SharedPrefJsonConfigOfflineCache cache can only be called on mainthread");
    }
  }
}
