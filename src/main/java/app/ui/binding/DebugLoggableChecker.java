/*
 * Wraps one object and uses it in one of two ways: isLoggable treats it as a ServiceHost and asks
 * Android whether its logger's tag is enabled at debug level (3 is Log.DEBUG), while get treats it
 * as a ValueSource.
 */
package app.ui.binding;

import android.util.Log;

import runtime.HostLogger;
import runtime.ServiceHost;
import gson.internal.Disposable;
import util.ValueSource;

public final class DebugLoggableChecker implements Disposable {
  public final Object source;

  /**
   * Only the second argument is kept.
   */
  public DebugLoggableChecker(Object first, Object second) {
    this.source = second;
  }

  public DebugLoggableChecker(Object source) {
    this.source = source;
  }

  public boolean isLoggable() {
    HostLogger logger = ((ServiceHost) this.source).logger;
    ServiceHost.ensureInitialized(logger);
    return Log.isLoggable(logger.getTag(), 3);
  }

  @Override
  public Object get() {
    return ((ValueSource) this.source).get();
  }
}
