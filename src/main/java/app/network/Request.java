/*
 * Description of one HTTP call and its callbacks, with a single mutable flag, canceled.
 * HttpCallback feeds the response to responseParser. DeliverResultTask, on the main thread, then
 * passes the parsed value to requestBodyEncoder or a NetworkException to errorListener.
 * ByteArrayRequestBody turns the nested RequestBody variants into bytes.
 */
package app.network;

import java.io.File;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okio.BufferedSource;

/**
 * Represents an HTTP request with all necessary configuration
 */
public final class Request<T> {
   public final HttpMethod method;
   public final String url;
   public final RequestBody body;
   public final ContentType contentType;
   public final Map<String, String> headers;
   /**
    * Grouping key compared by CancelByTagTask; it may be null, which matches other null tags.
    */
   public final String tag;
   public final String cacheKey;
   public final long connectTimeoutMs;
   public final long readTimeoutMs;
   public final long writeTimeoutMs;
   /**
    * Minimum time from the call's start time before a result is delivered, enforced by
    * RequestQueue.deliverAfterDelay.
    */
   public final long retryDelayMs;
   public final Function1<BufferedSource, T> responseParser;
   public final Function1<T, Unit> requestBodyEncoder;
   public final Function1<NetworkException, Unit> errorListener;
   /**
    * Set by CancelByTagTask or when the OkHttp call is canceled. Once true, HttpCallback skips
    * parsing and DeliverResultTask calls no listener.
    */
   public boolean canceled;

   public Request(
      HttpMethod method,
      String url,
      RequestBody body,
      ContentType contentType,
      Map<String, String> headers,
      String tag,
      String cacheKey,
      long connectTimeoutMs,
      long readTimeoutMs,
      long writeTimeoutMs,
      long retryDelayMs,
      Function1<? super BufferedSource, ? extends T> responseParser,
      Function1<? super T, Unit> requestBodyEncoder,
      Function1<? super NetworkException, Unit> errorListener
   ) {
      this.method = method;
      this.url = url;
      this.body = body;
      this.contentType = contentType;
      this.headers = headers;
      this.tag = tag;
      this.cacheKey = cacheKey;
      this.connectTimeoutMs = connectTimeoutMs;
      this.readTimeoutMs = readTimeoutMs;
      this.writeTimeoutMs = writeTimeoutMs;
      this.retryDelayMs = retryDelayMs;
      this.responseParser = (Function1<BufferedSource, T>) responseParser;
      this.requestBodyEncoder = (Function1<T, Unit>) requestBodyEncoder;
      this.errorListener = (Function1<NetworkException, Unit>) errorListener;
   }

   /**
    * Body of the HTTP request
    */
   public interface RequestBody {
      final class NullBody implements RequestBody {
      }

      final class FileBody implements RequestBody {
         public final File file;

         public FileBody(File file) {
            this.file = file;
         }
      }

      final class StringBody implements RequestBody {
         /**
          * Evaluated when a ByteArrayRequestBody first needs its bytes, not when the request is
          * built.
          */
         public final Function0<String> jsonSupplier;

         public StringBody(Function0<String> jsonSupplier) {
            this.jsonSupplier = jsonSupplier;
         }
      }

      final class EmptyBody implements RequestBody {
      }
   }
}
