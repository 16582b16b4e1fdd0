package app.ui4;

import e0.d2_2;

public final class ToggleCheck implements ou.a_2 {
  public final boolean flag;
  public final d2_2 checker;

  public ToggleCheck(boolean flag, d2_2 checker) {
    this.flag = flag;
    this.checker = checker;
  }

  @Override
  public final Object a() {
    // checker.d() is called only when flag is true.
    return this.flag && this.checker.d();
  }
}
