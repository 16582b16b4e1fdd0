package app.network;

import java.io.IOException;

/**
 * Base class for all network-related exceptions
 */
public abstract class NetworkException extends IOException {
   /**
    * Extends IOException, so every subclass is caught by IOException handlers, including the
    * rethrow branch of ExceptionWrappingInterceptor.
    */
   public NetworkException(String message, Throwable cause) {
      super(message, cause);
   }
}
