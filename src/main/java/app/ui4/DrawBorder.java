/*
 * Draw step for the border strips. After drawScope.g1(), it asks each edge's provider whether to
 * draw, and for each true result calls j0_2.f with that edge's brush. As BorderDrawer fills them,
 * startTime holds the packed strip size, endTime the packed end-strip offset, and flags
 * BorderDrawer's tileMode value.
 */
package app.ui4;

import au.h0_2;

import com.google.protobuf.j0_2;

import m1.n0_2;

public final class DrawBorder implements ou.l_2 {
    public final boolean animated;
    public final ou.a_2 startProvider;
    public final ou.a_2 endProvider;
    public final n0_2 startBrush;
    public final long startTime;
    public final int flags;
    public final n0_2 endBrush;
    public final long endTime;

    public DrawBorder(
            boolean animated,
            ou.a_2 startProvider,
            ou.a_2 endProvider,
            n0_2 startBrush,
            long startTime,
            int flags,
            n0_2 endBrush,
            long endTime) {
        this.animated = animated;
        this.startProvider = startProvider;
        this.endProvider = endProvider;
        this.startBrush = startBrush;
        this.startTime = startTime;
        this.flags = flags;
        this.endBrush = endBrush;
        this.endTime = endTime;
    }

    @Override
    public final Object b(Object obj) {
        o1.b_2 drawScope = (o1.b_2) obj;
        drawScope.g1();

        // In right-to-left layouts the two providers swap edges
        ou.a_2 condition1 = this.animated ? this.startProvider : this.endProvider;
        ou.a_2 condition2 = this.animated ? this.endProvider : this.startProvider;

        if ((Boolean) condition1.a()) {
            j0_2.f(drawScope, this.startBrush, 0L, this.startTime, 0.0F, null, this.flags, 58);
        }

        if ((Boolean) condition2.a()) {
            // The end strip uses the same packed size as the start strip but is placed at the
            // packed offset; the start strip sits at 0.
            long offset = this.endTime;
            j0_2.f(drawScope, this.endBrush, offset, this.startTime, 0.0F, null, this.flags, 56);
        }

        return h0_2.a;
    }
}
