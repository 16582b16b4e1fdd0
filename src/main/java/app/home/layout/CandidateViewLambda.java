/*
 * Holds one callback with two behaviors picked by variant. Variant 0 turns the layout coordinates
 * it receives into a VerticalBounds and stores it in the captured state holder. Any other variant
 * calls the captured factory with a Context, passes the resulting CandidateView to od.e_2.a and
 * returns that view.
 */
package app.home.layout;

import android.content.Context;

import au.h0_2;

import com.ixtebex.topview.typing.CandidateView;

import s0.o1_2;

public final class CandidateViewLambda implements ou.l_2 {
    public final int variant;
    public final Object captured;

    public CandidateViewLambda(int variant, Object captured) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object b(Object it) {
        switch (variant) {
            case 0:
                {
                    o1_2 boundsState = (o1_2) captured;
                    d2.o_2 coordinates = (d2.o_2) it;
                    // The low 32 bits of the packed position hold the vertical offset.
                    float top = Float.intBitsToFloat((int) (coordinates.R(0L) & 0xffffffffL));
                    // The bottom edge is the top plus the low 32 bits of coordinates.e() read as
                    // an int; for example, a top of 40.0 and a low part of 100 give bounds (40.0,
                    // 140.0).
                    boundsState.setValue(new VerticalBounds(top, (int) (0xffffffffL & coordinates.e()) + top));
                    return h0_2.a;
                }
            default:
                {
                    ou.l_2 factory = (ou.l_2) captured;
                    Context context = (Context) it;
                    // The factory's result is cast to CandidateView, so the factory must build one
                    // for any Context passed in.
                    CandidateView view = (CandidateView) factory.b(context);
                    od.e_2.a(view);
                    return view;
                }
        }
    }
}
