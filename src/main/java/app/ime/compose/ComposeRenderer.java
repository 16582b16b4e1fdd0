/*
 * Two-argument function with two variants. Variant 0 calls the target view's renderContent with 8
 * when C returns true and otherwise calls only w. Any other value passes 0L, size.a and the layout
 * direction to an f1.c_2 and wraps the result in m_2.
 */
package app.ime.compose;

import a3.m_2;
import a3.q_2;
import a3.s_2;

import au.h0_2;

import ou.p_2;

import s0.l_2;

public final class ComposeRenderer implements p_2 {

  public final int variant;
  public final Object target;

  public ComposeRenderer(int variant, Object target) {

    this.variant = variant;
    this.target = target;
  }

  @Override
  public final Object l(Object v, Object v1) {

        switch (variant) {
            case 0:
                {
        BaseComposeView view = (BaseComposeView) this.target;
        l_2 composer = (l_2) v;
        int changed = ((Integer) v1).intValue();
        if (composer.C(changed & 1, (changed & 3) != 2)) {
            view.renderContent(8, composer);
        } else {
            composer.w();
        }
        return h0_2.a;
                }
            default:
                {
                    f1.c_2 alignment = (f1.c_2) this.target;
                    q_2 size = (q_2) v;
                    s_2 layoutDirection = (s_2) v1;
                    // Unlike ComposeContentFunction variant 1, the whole packed size.a is passed
                    // on and the full 64-bit result is kept.
                    long offset = alignment.a(0L, size.a, layoutDirection);
                    return new m_2(offset);
                }
        }
    }
}
