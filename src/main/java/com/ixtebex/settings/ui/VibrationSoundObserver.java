/*
 * Adapts a Kotlin Function1 to a LiveData Observer by passing each emitted value to the function.
 * Equality and hashing follow the wrapped function, so two wrappers around equal functions compare
 * equal.
 */
package com.ixtebex.settings.ui;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

import kotlin.jvm.functions.Function1;

/** Adapts a settings-change callback to a LiveData observer. */
public final class VibrationSoundObserver implements Observer<Object>, FunctionAdapter {

  public final Function1<Object, ?> mVibrationSoundChangeListener;

  public VibrationSoundObserver(Function1<Object, ?> listener) {
    this.mVibrationSoundChangeListener = listener;
  }

  @Override
  public final Function<?> getFunctionDelegate() {
    return mVibrationSoundChangeListener;
  }

  @Override
  public final void onChanged(Object value) {
    // The function's return value is discarded.
    this.mVibrationSoundChangeListener.invoke(value);
  }

  @Override
  public final boolean equals(Object o) {
    // Equal to any Observer that is also a FunctionAdapter whose delegate equals this function.
    if (o instanceof Observer && o instanceof FunctionAdapter) {
      Function<?> delegate = ((FunctionAdapter) o).getFunctionDelegate();
      return mVibrationSoundChangeListener.equals(delegate);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Matches equals by hashing only the wrapped function.
    return mVibrationSoundChangeListener.hashCode();
  }
}
