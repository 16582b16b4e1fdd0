/*
 * NetworkException that carries a message and an optional cause unchanged.
 */
package app.network;

public final class WrappedException extends NetworkException {
   public WrappedException(String message, Throwable reason) {
      super(message, reason);
   }
}
