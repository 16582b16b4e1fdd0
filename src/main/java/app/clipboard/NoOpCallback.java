/*
 * A Function2 whose invoke ignores both arguments and returns null.
 */
package app.clipboard;

import kotlin.jvm.functions.Function2;

public final class NoOpCallback implements Function2 {
  @Override
  public final Object invoke(Object first, Object second) {
    // noop
    return null;
  }
}
