/*
 * Wraps a NoOpCallback as a java.util.function.BiFunction: apply hands both arguments to its
 * invoke and always returns null, ignoring what invoke returned.
 */
package app.clipboard;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class BiFunctionAdapter implements BiFunction {

  public final NoOpCallback function;

  public BiFunctionAdapter(NoOpCallback function) {
    this.function = function;
  }

  public BiFunction andThen(Function function) {
    return BiFunction.super.andThen(function);
  }

  @Override
  public final Object apply(Object first, Object second) {
    function.invoke(first, second);
    return null;
  }
}
