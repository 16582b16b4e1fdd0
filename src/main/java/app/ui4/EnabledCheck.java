/*
 * Boxed Boolean supplier for one border edge in LoadingIndicator. It is true only when both flags
 * hold and the scrollable state can scroll backward.
 */
package app.ui4;

import androidx.compose.foundation.gestures.ScrollableState;

import kotlin.jvm.functions.Function0;

public final class EnabledCheck implements Function0 {
  /**
   * LoadingIndicator fills flagA with shouldPulse and flagB with isEnabled.
   */
  public final boolean flagA;
  public final boolean flagB;
  public final ScrollableState checker;

  public EnabledCheck(boolean flagA, boolean flagB, ScrollableState checker) {
    this.flagA = flagA;
    this.flagB = flagB;
    this.checker = checker;
  }

  @Override
  public final Object invoke() {
    // Short-circuits, so checker.getCanScrollBackward() runs only when both flags are true.
    return this.flagA && this.flagB && this.checker.getCanScrollBackward();
  }
}
