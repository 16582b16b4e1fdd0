package app.ui4;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Fill;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PulseAlpha implements Function1 {
  public final long color;
  public final State alphaState;

  /**
   * alphaState must hold a Number; its value is read on every draw call.
   */
  public PulseAlpha(long color, State alphaState) {
    this.color = color;
    this.alphaState = alphaState;
  }

  @Override
  public final Object invoke(Object scope) {
    DrawScope drawScope = (DrawScope) scope;

    // Unbox the float state
    float alphaValue = ((Number) this.alphaState.getValue()).floatValue();

    // The stored color is filled with the current alpha each draw.
    drawScope.drawRect(this.color, 0L, drawScope.getSize(), alphaValue, Fill.INSTANCE, null, DrawScope.Companion.getDefaultBlendMode());

    return Unit.INSTANCE;
  }
}
