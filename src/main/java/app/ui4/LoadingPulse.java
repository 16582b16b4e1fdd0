/*
 * Composable body for a pulsing overlay. It forms its dirty mask from color and brush checks. When
 * the group is emitted, it runs an infinite transition that moves alpha between 0 and 0.1 on a
 * reversing track, then draws color at that alpha over modifier. A LoadingPulseContent registered
 * at the end calls it again.
 */
package app.ui4;

import app.runtime.h1_2;
import app.runtime.i0_2;
import app.runtime.p0_2;
import app.runtime.r0_2;
import app.runtime.x0_2;

import m1.y0_2;

import s0.o2_2;
import s0.p_2;

public final class LoadingPulse {
  public static final void drawPulse(
          long color,
          f1.g_2 modifier,
          y0_2 brush,
          float strokeWidth,
          int flags,
          s0.l_2 composer,
          int changedBits) {

    p_2 restartableComposer = composer.r(-465893531);

    // Changed bits for color and shape; the other parameters are marked static
    int flagResult = changedBits
        | (restartableComposer.j(color) ? 4 : 2)
        | (restartableComposer.K(brush) ? 256 : 128)
        | 0x6c00;

    // Skip unless (flagResult & 9363) != 9362
    if (restartableComposer.C((flagResult & 1), (flagResult & 9363) != 9362)) {

      // 1. Infinite transition named "loadingPulse"
      r0_2 transition = x0_2.b("loadingPulse", restartableComposer);

      // 2. 500 ms tween, repeated in reverse
      p0_2 track = b0.p_2.a(b0.p_2.c(500, 2, i0_2.a), h1_2.Reverse, 0L, 4);
      // This overwrites the argument, so the rerun callback carries 0.1 whatever was passed in;
      // flags is likewise set to 500 after drawing.
      strokeWidth = 0.1F;

      // 3. Animate "alpha" from 0.0f to 0.1f
      r0_2.a_2 alpha =
          x0_2.a(transition, 0.0F, 0.1F, track, "alpha", restartableComposer, 29112);

      // 4. Build modifier
      f1.g_2 sizedModifier = a3.n_2.a(modifier, brush);

      // 5. Draw
      boolean animKey = (flagResult & 14) == 4;
      boolean redraw = restartableComposer.K(alpha) | animKey;
      Object obj = restartableComposer.g();

      if (redraw || obj == s0.l_2.a_2.a) {
        obj = new PulseAlpha(color, alpha);
        restartableComposer.E(obj);
      }

      f1.g_2 drawnModifier = androidx.compose.ui.draw.a_2.a(sizedModifier, (ou.l_2) obj);
      h0.g_2.a(drawnModifier, restartableComposer, 0);
      flags = 500;
    } else {
      restartableComposer.w();
    }

    o2_2 scopeUpdate = restartableComposer.V();
    if (scopeUpdate != null) {
      scopeUpdate.d =
          new LoadingPulseContent(color, modifier, brush, strokeWidth, flags, changedBits);
    }
  }
}
