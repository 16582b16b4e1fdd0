package app.topview;

import au.h0_2;

import com.google.protobuf.j0_2;

/**
 * Draws a two-layer filled circle that fits the draw area.
 */
public final class TopViewDividerDrawer implements ou.l_2 {
    public final long color;

    public TopViewDividerDrawer(long color) {
        this.color = color;
    }

    @Override
    public final Object b(Object obj) {
        o1.d_2 drawBehind = (o1.d_2) obj;
        drawBehind.getClass();
        float innerRadius = l1.f_2.b(drawBehind.o()) / 2.0f;
        float borderPx = drawBehind.B0(3);
        // Outer circle as a border, then the colored circle inset by the border width
        j0_2.b(drawBehind, m1.a0_2.f, innerRadius, null, 60);
        // Drawn second, so it covers the first circle and leaves a ring borderPx wide. Example:
        // radius 20 and borderPx 6 give radius 14.
        j0_2.b(drawBehind, this.color, innerRadius - borderPx, null, 124);
        return h0_2.a;
    }
}
