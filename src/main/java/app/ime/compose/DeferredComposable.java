/*
 * Two-argument function built by one of two constructors. The BaseComposeView constructor sets
 * variant 0, which calls b on that view again with l1_2.e(1). The alignment constructor sets
 * variant 1, which returns a packed position in the low 32 bits with a zero high half.
 */
package app.ime.compose;

import a3.m_2;
import a3.q_2;
import a3.s_2;

import au.h0_2;

import e0.l1_2;

import ou.p_2;

import s0.l_2;

public final class DeferredComposable implements p_2 {

  public final int variant;
  public final Object target;

  public DeferredComposable(BaseComposeView baseComposeView, int changed) {

    this.variant = 0;
    this.target = baseComposeView;
  }

  public DeferredComposable(f1.c_2.b_2 alignment) {

    this.variant = 1;
    this.target = alignment;
  }

  @Override
  public final Object l(Object v, Object v1) {

        switch (variant) {
            case 0:
                {
        BaseComposeView view = (BaseComposeView) this.target;
        l_2 composer = (l_2) v;
        ((Integer) v1).getClass();
        view.b(l1_2.e(1), composer);
        return h0_2.a;
                }
            default:
                {
                    f1.c_2.b_2 alignment = (f1.c_2.b_2) this.target;
                    q_2 size = (q_2) v;
                    s_2 layoutDirection = (s_2) v1;
                    // The result of alignment.a, given 0 and the low 32 bits of size.a, fills the
                    // low half without sign extension: a result of -1 packs to 0x00000000FFFFFFFF.
                    long offset = alignment.a(0, (int) (size.a & 0xffffffffL)) & 0xffffffffL | (long) 0 << 32;
                    return new m_2(offset);
                }
        }
    }
}
