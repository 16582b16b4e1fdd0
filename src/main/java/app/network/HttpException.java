/*
 * Generic NetworkException; HttpCallback uses it for non-2xx statuses outside the 4xx and 5xx
 * ranges.
 */
package app.network;

public final class HttpException extends NetworkException {
   public HttpException(String message, Throwable reason) {
      super(message, reason);
   }
}
