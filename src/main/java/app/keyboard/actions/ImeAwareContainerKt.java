/*
 * Passes the negation of a cached Boolean flag to androidx.compose.animation.a_2.b, together with
 * a cached enter-transition object, a cached exit-transition object and a HomeTabsContent block.
 * The flag is created once from Boolean.FALSE and held in the composer group. It is paired with
 * the current View in a ViewState, which is handed to t0_2.b keyed on that view. The transition
 * objects are built only on a cache miss and reused on later passes, and a restarter with the same
 * arguments is stored on the scope.
 */
package app.keyboard.actions;

import app.animation.visibility.a0_2;
import app.animation.visibility.b0_2;
import app.animation.visibility.c0_2;
import app.animation.visibility.d0_2;
import app.animation.visibility.e0_2;
import app.animation.visibility.f0_2;
import app.animation.visibility.g0_2;
import app.animation.visibility.j0_2;
import app.animation.visibility.k0_2;
import app.animation.visibility.l0_2;
import app.animation.visibility.m0_2;
import app.animation.visibility.n0_2;
import app.animation.visibility.o_2;
import app.animation.visibility.u0_2;
import app.animation.visibility.u_2;
import app.animation.visibility.x0_2;

import a3.m_2;
import a3.q_2;

import android.view.View;

import au.h0_2;

import app.runtime.l1_2;

import s0.o1_2;
import s0.o2_2;
import s0.s3_2;
import s0.t0_2;

public final class ImeAwareContainerKt {
    public static final void ImeAwareContainer(Integer num, ou.l_2<? super Integer, h0_2> onSelected,
            s0.l_2 composer, int changed) {
        s0.p_2 group = composer.r(-1096137723);
        // Packs per-argument flags into dirty: 4 or 2 for num and 32 or 16 for onSelected,
        // depending on K and l, merged with the caller's changed bits. Example: with changed 0 and
        // both checks false, dirty is 2 | 16 = 18, so dirty & 19 equals 18 and C gets false as its
        // second argument; when C then returns false, only w() runs.
        int dirty = (group.K(num) ? 4 : 2) | changed | (group.l(onSelected) ? 32 : 16);
        if (!group.C(dirty & 1, (dirty & 19) != 18)) {
            group.w();
        } else {
            // The slot value is compared to the shared sentinel, and only on a match is a new flag
            // built and stored with E, so later passes reuse the same object.
            Object remembered = group.g();
            Object empty = s0.l_2.a_2.a;
            if (remembered == empty) {
                remembered = s3_2.d(Boolean.FALSE);
                group.E(remembered);
            }
            o1_2 imeVisible = (o1_2) remembered;
            View view = (View) group.n(androidx.compose.ui.platform.d_2.f_4);
            // A new ViewState is built whenever l reports the view as changed or the slot still
            // holds the sentinel, so the stored object always carries the current view together
            // with the one cached flag.
            boolean viewChanged = group.l(view);
            Object effect = group.g();
            if (viewChanged || effect == empty) {
                ViewState viewState = new ViewState(view, imeVisible);
                group.E(viewState);
                effect = viewState;
            }
            t0_2.b(view, (ou.l_2) effect, group);
            Object enterCached = group.g();
            f1.c_2 alignment = f1.b_2.a_2.e;
            f1.c_2 bottomCenter = f1.b_2.a_2.h;
            f1.c_2.b_2 bottom = f1.b_2.a_2.l;
            f1.c_2 topCenter = f1.b_2.a_2.b;
            f1.c_2.b_2 top = f1.b_2.a_2.j;
            if (enterCached == empty) {
                l1_2<Float> floatSpec = u_2.a_6;
                long one = 1;
                // Both 32-bit halves of packedValue hold 1: (1 << 32) | 1 = 4294967297, and this
                // one value feeds both the slide spec and the expand spec.
                long packedValue = (one << 32) | (one & 4294967295L);
                l1_2 slideSpec = b0.p_2.b(1, new m_2(packedValue));
                f0_2 slideOffset = new f0_2(e0_2.y);
                j0_2 slideIn = new k0_2(new x0_2(null, new u0_2(slideOffset, slideSpec), null, null, 61));
                l1_2 expandSpec = b0.p_2.b(1, new q_2(packedValue));
                f1.c_2 expandFrom = pu.k_2.a(top, top) ? topCenter : pu.k_2.a(top, bottom) ? bottomCenter : alignment;
                b0_2 expandSize = new b0_2(a0_2.y);
                j0_2 slideIn2 = slideIn.b(new k0_2(new x0_2(null, null, new o_2(expandFrom, expandSize, expandSpec), null, 59)));
                l1_2 fadeSpec = b0.p_2.b(5, null);
                // 1 & 2 is 0, so the condition is false and initialAlpha always evaluates to 0.3f.
                float initialAlpha = (1 & 2) != 0 ? 0.0f : 0.3f;
                enterCached = slideIn2.b(new k0_2(new x0_2(new n0_2(initialAlpha, fadeSpec), null, null, null, 62)));
                group.E(enterCached);
            }
            j0_2 enterTransition = (j0_2) enterCached;
            Object exitCached = group.g();
            if (exitCached == empty) {
                l1_2<Float> floatSpec = u_2.a_6;
                long one = 1;
                // Same packed value as in the enter branch, with the operands written in the other
                // order.
                long packedValue2 = (one & 4294967295L) | (one << 32);
                l1_2 slideSpec = b0.p_2.b(1, new m_2(packedValue2));
                a0.h0_2 slideOffset = new a0.h0_2(g0_2.y);
                l0_2 slideOut = new m0_2(new x0_2(null, new u0_2(slideOffset, slideSpec), null, null, 61));
                l1_2 shrinkSpec = b0.p_2.b(1, new q_2(packedValue2));
                // alignment is overwritten only on this exit cache-miss pass; the enter branch has
                // already used its original value.
                if (pu.k_2.a(bottom, top)) {
                    alignment = topCenter;
                } else if (pu.k_2.a(bottom, bottom)) {
                    alignment = bottomCenter;
                }
                d0_2 shrinkSize = new d0_2(c0_2.y);
                l0_2 slideOut2 = slideOut.b(new m0_2(new x0_2(null, null, new o_2(alignment, shrinkSize, shrinkSpec), null, 59)));
                l1_2 fadeSpec = b0.p_2.b(5, null);
                // Unlike the enter fade, which starts from 0.3f, the exit fade passes 0.0f.
                exitCached = slideOut2.b(new m0_2(new x0_2(new n0_2(0.0f, fadeSpec), null, null, null, 62)));
                group.E(exitCached);
            }
            l0_2 exitTransition = (l0_2) exitCached;
            // The first argument is true while the cached flag is false; the transitions passed
            // are the cached objects on every pass.
            androidx.compose.animation.a_2.b(!((Boolean) imeVisible.getValue()).booleanValue(), null, enterTransition,
                    exitTransition, null, a1.e_2.b(-168535507, new HomeTabsContent(num, onSelected), group), group, 200064);
        }
        o2_2 scope = group.V();
        // If V() returns null no restarter is attached; otherwise it captures num, onSelected and
        // the caller's changed bits, not dirty.
        if (scope != null) {
            scope.d = new ImeAwareContainerRestarter(num, onSelected, changed);
        }
    }
}
