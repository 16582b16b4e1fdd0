/*
 * Wraps a Kotlin one-argument function as a LiveData observer and passes each new value straight
 * to it. Equality and hash code follow the wrapped function, so two wrappers around the same
 * function count as one observer.
 */
package app.settings;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class FunctionLiveDataObserver implements androidx.lifecycle.Observer, FunctionAdapter {

  public final Function1 function;

  public FunctionLiveDataObserver(Function1 function) {
    this.function = function;
  }

  @Override
  public final Function<?> getFunctionDelegate() {
    return this.function;
  }

  @Override
  public final void onChanged(Object obj) {
    this.function.invoke(obj);
  }

  @Override
  public final boolean equals(Object other) {
    // Only another Observer that is also a FunctionAdapter can be equal; anything else gives
    // false.
    if (other instanceof androidx.lifecycle.Observer && other instanceof FunctionAdapter) {
      Function1 thisValue = this.function;
      Function otherDescriptor = ((FunctionAdapter) other).getFunctionDelegate();
      return thisValue.equals(otherDescriptor);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return this.function.hashCode();
  }
}
