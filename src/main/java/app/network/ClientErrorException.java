/*
 * Reports an HTTP 4xx status; for 404 the message reads "Client error (404): Client error" and
 * statusCode holds 404.
 */
package app.network;

/**
 * HTTP 4xx errors (Client-side issues)
 */
public final class ClientErrorException extends NetworkException {
   public final int statusCode;

   public ClientErrorException(int statusCode) {
      super("Client error (" + statusCode + "): Client error", null);
      this.statusCode = statusCode;
   }

}
