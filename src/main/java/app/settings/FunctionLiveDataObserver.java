package app.settings;

public final class FunctionLiveDataObserver implements androidx.lifecycle.Observer, pu.g_2 {

  public final ou.l_2 function;

  public FunctionLiveDataObserver(ou.l_2 function) {
    this.function = function;
  }

  @Override
  public final au.f_2<?> a() {
    return this.function;
  }

  @Override
  public final void onChanged(Object obj) {
    this.function.b(obj);
  }

  /**
   * Equality and hash follow the wrapped function, so two wrappers of one function count as the
   * same observer to LiveData.
   */
  @Override
  public final boolean equals(Object other) {
    if (other instanceof androidx.lifecycle.Observer && other instanceof pu.g_2) {
      ou.l_2 thisValue = this.function;
      au.f_2 otherDescriptor = ((pu.g_2) other).a();
      return thisValue.equals(otherDescriptor);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return this.function.hashCode();
  }
}
