/*
 * Callback that receives a measure result. While the check on it holds, it writes a scaled copy of
 * the shared style state; otherwise it sets the shared finished flag to true. FeatureLabelContent
 * creates it once with its style and ready states.
 */
package featurebutton;

import a3.u_2;
import a3.v_2;

import au.h0_2;

import ou.l_2;

import p2.p1_2;
import p2.s1_2;

import s0.o1_2;

// Shrinks the font size by 10% while the text overflows; once it fits, marks it ready to draw.
public final class ClearStorageStateUpdater implements l_2 {
    public final o1_2 state;
    public final o1_2 finished;

    public ClearStorageStateUpdater(o1_2 state, o1_2 finished) {
        this.state = state;
        this.finished = finished;
    }

    @Override
    public final Object b(Object input) {
        p1_2 measure = (p1_2) input;
        if (((int) (measure.c >> 32)) < measure.b.d || measure.b()) {
            o1_2 o = state;
            s1_2 s = (s1_2) o.getValue();
            long l = ((s1_2) o.getValue()).a.b;
            v_2.d(l);
            // Keeps the bits under 0xff00000000L and multiplies u_2.c's value by 0.9. Passes
            // compound, so two passes leave 0.81 of the starting value.
            o.setValue(s1_2.a(s, v_2.j(0xff00000000L & l, (float) (u_2.c(l) * 0.9)), null, null, 0L, 0L, null, null, 16777213));
        } else {
            Boolean value = true;
            finished.setValue(value);
        }
        return h0_2.a;
    }
}
