package app.ui4;

import e0.d2_2;

public final class EnabledCheck implements ou.a_2 {
  public final boolean flagA;
  public final boolean flagB;
  public final d2_2 checker;

  public EnabledCheck(boolean flagA, boolean flagB, d2_2 checker) {
    this.flagA = flagA;
    this.flagB = flagB;
    this.checker = checker;
  }

  @Override
  public final Object a() {
    // Short-circuits, so checker.c() runs only when both flags are true.
    return this.flagA && this.flagB && this.checker.c();
  }
}
