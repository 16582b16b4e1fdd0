package app.network;

import analytics2.CacheProvider;
import analytics2.MainQueueProvider;
import analytics2.RequestQueueProvider;

import executors.ExecutorProvider;

import app.remoteconfig.AppConfigSupplier;

import app.remoteconfig2.ConfigSupplier;
import remoteconfig2.HttpClientProvider;

/**
 * Process-wide holders, all built in the static initializer. The two getters cast whatever their
 * holder gives to RequestQueue.
 */
public final class NetworkHolder {
   public static final au.u_2 httpClientHolder;
   public static final au.u_2 jsonParserHolder;
   public static final au.u_2 threadPoolHolder;
   public static final au.u_2 requestQueueHolder;
   public static final au.u_2 executorHolder;
   public static final au.u_2 mainQueueHolder;
   public static final au.u_2 cacheHolder;

   public static RequestQueue getRequestQueue() {
      return (RequestQueue)requestQueueHolder.getValue();
   }

   /**
    * A separate holder from getRequestQueue, built from a different provider, so callers get a
    * different queue depending on which getter they call.
    */
   public static RequestQueue getMainQueue() {
      return (RequestQueue)mainQueueHolder.getValue();
   }

   static {
      HttpClientProvider httpClientProvider = new HttpClientProvider(2);
      httpClientHolder = new au.u_2<>(httpClientProvider);
      ConfigSupplier configSupplier = new ConfigSupplier(3);
      jsonParserHolder = new au.u_2<>(configSupplier);
      AppConfigSupplier appConfigSupplier = new AppConfigSupplier(2);
      threadPoolHolder = new au.u_2<>(appConfigSupplier);
      RequestQueueProvider requestQueueProvider = new RequestQueueProvider(1);
      requestQueueHolder = new au.u_2<>(requestQueueProvider);
      ExecutorProvider executorProvider = new ExecutorProvider(2);
      executorHolder = new au.u_2<>(executorProvider);
      MainQueueProvider mainQueueProvider = new MainQueueProvider(1);
      mainQueueHolder = new au.u_2<>(mainQueueProvider);
      CacheProvider cacheProvider = new CacheProvider(1);
      cacheHolder = new au.u_2<>(cacheProvider);
   }
}
