/*
 * Boxed Boolean supplier for the other border edge in LoadingIndicator. It is true only when flag,
 * set from shouldPulse, holds and the scrollable state can scroll forward.
 */
package app.ui4;

import androidx.compose.foundation.gestures.ScrollableState;

import kotlin.jvm.functions.Function0;

public final class ToggleCheck implements Function0 {
  public final boolean flag;
  public final ScrollableState checker;

  public ToggleCheck(boolean flag, ScrollableState checker) {
    this.flag = flag;
    this.checker = checker;
  }

  @Override
  public final Object invoke() {
    // checker.getCanScrollForward() is called only when flag is true.
    return this.flag && this.checker.getCanScrollForward();
  }
}
