package app.clipboard;

import callbacks.BiCallback;

/**
 * Ignores both arguments and always returns null.
 */
public final class NoOpCallback implements BiCallback {
  @Override
  public final Object invoke(Object first, Object second) {
    // noop
    return null;
  }
}
