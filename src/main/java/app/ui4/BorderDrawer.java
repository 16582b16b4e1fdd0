/*
 * Builds the draw step for a border with two gradient edge strips. It converts the width from dp
 * to pixels, packs each strip's size and the end strip's offset into longs, and makes one
 * horizontal gradient per strip. It then hands these, the tile value and the layout direction to a
 * DrawBorder, which drawScope.b runs. The start gradient spans the first borderWidthPx pixels; the
 * end one spans the last borderWidthPx pixels with its colors reversed.
 */
package app.ui4;

import a3.s_2;

import m1.a0_2;
import m1.n0_2;
import m1.u_2;

public final class BorderDrawer implements ou.l_2 {

    public final float borderWidthDp;
    public final boolean isActive;
    public final long animStart;
    public final ou.a_2 startColorProvider;
    public final ou.a_2 endColorProvider;

    public BorderDrawer(
            float borderWidthDp,
            boolean isActive,
            long animStart,
            ou.a_2 startColorProvider,
            ou.a_2 endColorProvider) {
        this.borderWidthDp = borderWidthDp;
        this.isActive = isActive;
        this.animStart = animStart;
        this.startColorProvider = startColorProvider;
        this.endColorProvider = endColorProvider;
    }

    @Override
    public final Object b(Object obj) {
        j1.e_2 drawScope = (j1.e_2) obj;
        float borderWidthPx = drawScope.getDensity() * borderWidthDp;
        // The low 32 bits of x.o() hold a float used as the strip height. Example: density 2 and
        // borderWidthDp 4 give borderWidthPx 8; if the high float of x.o() is 100, the end strip's
        // packed offset is (92, 0).
        float height = Float.intBitsToFloat((int) (drawScope.x.o() & 0xFFFFFFFFL));

        // Packed (width, height) of each edge strip
        long gradientPoints = (long) Float.floatToRawIntBits(borderWidthPx) << 32
                | Float.floatToRawIntBits(height) & 0xFFFFFFFFL;

        // Packed (x, y) offset of the end edge strip
        long gradientPoints2 = (long) Float.floatToRawIntBits(
                        Float.intBitsToFloat((int) (drawScope.x.o() >> 32)) - borderWidthPx) << 32
                | 0xFFFFFFFFL & Float.floatToRawIntBits(0.0F);

        // If isActive is false, the passed animStart color runs into a0_2.f; if true, the fixed
        // pair a0_2.f to a0_2.b_5 is used. LoadingIndicator supplies isZeroAnim and colorOverride
        // here.
        long bgStart;
        if (isActive) {
            bgStart = a0_2.f;
        } else {
            bgStart = animStart;
        }
        long bgEnd;
        if (isActive) {
            bgEnd = a0_2.b_5;
        } else {
            bgEnd = a0_2.f;
        }

        int tileMode = isActive ? 6 : 3;

        n0_2 shader1 = u_2.a_2.a(
                jt.b_2.i(new a0_2[] {new a0_2(bgStart), new a0_2(bgEnd)}), 0.0F, borderWidthPx, 10);
        // The colors are reversed, and the gradient spans from the end strip's x offset to the
        // full width.
        n0_2 shader2 = u_2.a_2.a(
                jt.b_2.i(new a0_2[] {new a0_2(bgEnd), new a0_2(bgStart)}),
                Float.intBitsToFloat((int) (gradientPoints2 >> 32)),
                Float.intBitsToFloat((int) (drawScope.x.o() >> 32)),
                8);

        boolean isRtl = drawScope.x.getLayoutDirection() == s_2.Rtl;

        DrawBorder drawBorder = new DrawBorder(
                isRtl,
                startColorProvider,
                endColorProvider,
                shader1,
                gradientPoints,
                tileMode,
                shader2,
                gradientPoints2);

        return drawScope.b(drawBorder);
    }
}
