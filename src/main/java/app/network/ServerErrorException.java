/*
 * Reports an HTTP 5xx status; for 503 the message reads "Server error (503): Server error" and
 * statusCode holds 503.
 */
package app.network;

/**
 * HTTP 5xx errors (Server-side issues)
 */
public final class ServerErrorException extends NetworkException {
   public final int statusCode;

   public ServerErrorException(int statusCode) {
      super("Server error (" + statusCode + "): Server error", null);
      this.statusCode = statusCode;
   }

}
