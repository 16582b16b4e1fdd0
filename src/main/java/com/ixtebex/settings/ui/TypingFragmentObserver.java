/*
 * Wraps a LongPressTimeoutHandler so it can observe LiveData: each change value is forwarded
 * unchanged to the handler. Equality and hashing follow the wrapped handler, so two wrappers
 * around equal handlers compare equal.
 */
package com.ixtebex.settings.ui;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

import app.settings.LongPressTimeoutHandler;

/** Adapts a settings-change callback to a LiveData observer. */
public final class TypingFragmentObserver implements Observer<Object>, FunctionAdapter {

  public final LongPressTimeoutHandler function;

  public TypingFragmentObserver(LongPressTimeoutHandler function) {
    this.function = function;
  }

  @Override
  public final Function<?> getFunctionDelegate() {
    return function;
  }

  @Override
  public final void onChanged(Object value) {
    // The value is passed on as an untyped Object, so the handler must accept whatever the stream
    // emits.
    function.invoke(value);
  }

  @Override
  public final boolean equals(Object o) {
    // Any object that is both an Observer and a FunctionAdapter is equal when its delegate equals
    // this handler, whatever its class.
    if (o instanceof Observer && o instanceof FunctionAdapter) {
      Function<?> delegate = ((FunctionAdapter) o).getFunctionDelegate();
      return function.equals(delegate);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Matches equals by hashing only the delegate.
    return function.hashCode();
  }
}
