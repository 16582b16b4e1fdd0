/*
 * Read timeout with its limit in the message; readTimeoutMs 15000 yields "Read timeout: Failed to
 * read data within 15000ms".
 */
package app.network;

import java.io.IOException;

public final class ReadTimeoutException extends NetworkException {
   public ReadTimeoutException(long readTimeoutMs, IOException reason) {
      super("Read timeout: Failed to read data within " + readTimeoutMs + "ms", reason);
   }

}
