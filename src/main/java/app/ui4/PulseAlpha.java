/*
 * Draw step that fills with color at the alpha currently held in alphaState, through j0_2.g.
 */
package app.ui4;

import au.h0_2;

import app.runtime.r0_2;

import com.google.protobuf.j0_2;

import s0.c4_2;

public final class PulseAlpha implements ou.l_2 {
  public final long color;
  public final c4_2 alphaState;

  public PulseAlpha(long color, r0_2.a_2 alphaState) {
    this.color = color;
    this.alphaState = alphaState;
  }

  @Override
  public final Object b(Object scope) {
    o1.d_2 drawScope = (o1.d_2) scope;

    // Unbox the float state
    float alphaValue = ((Number) this.alphaState.getValue()).floatValue();

    // The state is read inside each draw call, so every run uses the animated value of that
    // moment.
    j0_2.g(drawScope, this.color, 0L, alphaValue, 118);

    return h0_2.a;
  }
}
