/*
 * Supplies threads that run each given task under the fixed name "jalnero-secondary".
 */
package app.jalnero;

import java.util.concurrent.ThreadFactory;

public final class JalneroThreadFactory implements ThreadFactory {
  @Override
  public Thread newThread(Runnable r) {
    return new Thread(r, "jalnero-secondary");
  }
}
