/*
 * OkHttp interceptor that lets IOException and OutOfMemoryError through unchanged. Any other
 * Throwable from the rest of the chain is logged with the request host, recorded through
 * AppModule's ErrorLogger, and rethrown as an IOException.
 */
package app.network;

import logging.ErrorLogger;

import java.io.IOException;

import app.module.AppModule;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ExceptionWrappingInterceptor implements Interceptor {
   @Override
   public final Response intercept(Interceptor.Chain chain) throws IOException {
      Request request = chain.request();

      try {
         return chain.proceed(request);
      } catch (IOException e) {
         throw e;
      } catch (OutOfMemoryError e) {
         throw e;
      } catch (Throwable throwable) {
         String host = request.url().host();
         timber.log.Timber.e(throwable, "Non-IO throwable host=%s", host);
         ErrorLogger provider = AppModule.getFirebaseCrashlytics();
         String name = throwable.getClass().getName();
         String message = throwable.getMessage();
         String log = "OkHttp non-IO host=" + host + ": " + name + ": " + message;
         provider.crashlytics.log(log);
         AppModule.getFirebaseCrashlytics().record(throwable);
         // For IllegalStateException("x") the thrown message is "Wrapped IllegalStateException:
         // x", with the original kept as the cause.
         throw new IOException("Wrapped " + throwable.getClass().getSimpleName() + ": " + throwable.getMessage(), throwable);
      }
   }

}
