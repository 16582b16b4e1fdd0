/*
 * The one-argument form prefixes "Parsing error: ", so "Response was null" becomes "Parsing error:
 * Response was null". The two-argument form keeps the message as given.
 */
package app.network;

public final class ParsingException extends NetworkException {
   public ParsingException(String message) {
      super("Parsing error: " + message, null);
   }

   public ParsingException(String message, Throwable reason) {
      super(message, reason);
   }
}
