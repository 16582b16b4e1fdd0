/*
 * Forwards each value from a LiveData to a MultiCaseLambda. Equality and hash code both come from
 * that wrapped lambda, so two observers around equal lambdas count as the same observer.
 */
package com.ixtebex.storage;

import androidx.lifecycle.Observer;

import app.callbacks.MultiCaseLambda;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

/**
 * Observer for {@code state} {@link androidx.lifecycle.LiveData} in {@code StorageSettingsActivity}.
 */
public final class LiveDataObserver implements Observer, FunctionAdapter {

  public final MultiCaseLambda stateHandler;

  public LiveDataObserver(MultiCaseLambda loadStateHandler) {
    this.stateHandler = loadStateHandler;
  }

  @Override
  public final void onChanged(Object object) {
    stateHandler.invoke(object);
  }

  @Override
  public final boolean equals(Object obj) {
    // Any object that is both an Observer and a FunctionAdapter with an equal delegate compares
    // equal, whatever its concrete class.
    return obj instanceof Observer && obj instanceof FunctionAdapter && stateHandler.equals(((FunctionAdapter) obj).getFunctionDelegate());
  }

  @Override
  public final Function<?> getFunctionDelegate() {
    return stateHandler;
  }

  @Override
  public final int hashCode() {
    return stateHandler.hashCode();
  }
}
