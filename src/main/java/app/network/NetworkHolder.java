/*
 * Holds process-wide networking singletons as Kotlin lazy values. Each value is built by its
 * provider on the first getValue call and reused afterwards. The holders are created in the static
 * initializer, but no provider runs until its holder is read. getRequestQueue and getMainQueue
 * cast their holder's value to RequestQueue.
 */
package app.network;

import analytics2.CacheProvider;
import analytics2.MainQueueProvider;
import analytics2.RequestQueueProvider;

import executors.ExecutorProvider;

import app.remoteconfig.AppConfigSupplier;

import app.remoteconfig2.ConfigSupplier;
import remoteconfig2.HttpClientProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class NetworkHolder {
   public static final Lazy httpClientHolder;
   public static final Lazy jsonParserHolder;
   public static final Lazy threadPoolHolder;
   public static final Lazy requestQueueHolder;
   public static final Lazy executorHolder;
   public static final Lazy mainQueueHolder;
   public static final Lazy cacheHolder;

   public static RequestQueue getRequestQueue() {
      // The cast assumes the provider yields a RequestQueue; any other type fails here with
      // ClassCastException.
      return (RequestQueue)requestQueueHolder.getValue();
   }

   public static RequestQueue getMainQueue() {
      return (RequestQueue)mainQueueHolder.getValue();
   }

   static {
      HttpClientProvider httpClientProvider = new HttpClientProvider(2);
      httpClientHolder = LazyKt.lazy(httpClientProvider);
      ConfigSupplier configSupplier = new ConfigSupplier(3);
      jsonParserHolder = LazyKt.lazy(configSupplier);
      AppConfigSupplier appConfigSupplier = new AppConfigSupplier(2);
      threadPoolHolder = LazyKt.lazy(appConfigSupplier);
      RequestQueueProvider requestQueueProvider = new RequestQueueProvider(1);
      requestQueueHolder = LazyKt.lazy(requestQueueProvider);
      ExecutorProvider executorProvider = new ExecutorProvider(2);
      executorHolder = LazyKt.lazy(executorProvider);
      MainQueueProvider mainQueueProvider = new MainQueueProvider(1);
      mainQueueHolder = LazyKt.lazy(mainQueueProvider);
      CacheProvider cacheProvider = new CacheProvider(1);
      cacheHolder = LazyKt.lazy(cacheProvider);
   }
}
