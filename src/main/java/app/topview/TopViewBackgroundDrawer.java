/*
 * Draw-behind callback that strokes a circle in the stored color and stroke width. The alpha is
 * read from alphaState on every call, so the ring follows the animated value without being
 * rebuilt. The radius is 0.94 of half the value derived from drawBehind.o(): for 100 it is 100 ×
 * 0.94 / 2 = 47.
 */
package app.topview;

import au.h0_2;

import app.runtime.r0_2;

import com.google.protobuf.j0_2;

import s0.c4_2;

public final class TopViewBackgroundDrawer implements ou.l_2 {
    public final long color;
    public final float strokeWidth;
    /**
     * Read at draw time on each call and never cached here.
     */
    public final c4_2 alphaState;

    public TopViewBackgroundDrawer(long color, float strokeWidth, r0_2.a_2 alphaState) {
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.alphaState = alphaState;
    }

    @Override
    public final Object b(Object obj) {
        o1.d_2 drawBehind = (o1.d_2) obj;
        drawBehind.getClass();
        // Ring slightly inside the bounds, faded by the animated alpha
        float radius = l1.f_2.b(drawBehind.o()) * 0.94f / 2.0f;
        float alpha = ((Number) this.alphaState.getValue()).floatValue();
        j0_2.b(drawBehind, m1.a0_2.b(this.color, alpha), radius, new o1.g_2(this.strokeWidth, 0.0f, 0, 0, 30), 108);
        return h0_2.a;
    }
}
