package app.keyboard.actions;

import au.h0_2;

import o1.d_2;

public final class OffsetSetter implements ou.l_2 {
    public final long color;

    public OffsetSetter(long color) {
        this.color = color;
    }

    @Override
    public final Object b(Object obj) {
        d_2 scope = (d_2) obj;
        long lineColor = color;
        long zeroBits = Float.floatToRawIntBits(0.0f);
        // Both 32-bit halves hold the bits of 0f, so start is the origin, packed with x in the
        // upper half as end is below.
        long start = (Float.floatToRawIntBits(0.0f) & 4294967295L) | (zeroBits << 32);
        // Same y as the start point, x taken from the upper half of the packed size
        long end = ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (scope.o() >> 32))) << 32)
                | (4294967295L & Float.floatToRawIntBits(0.0f));
        scope.E0(lineColor, start, end);
        return h0_2.a;
    }
}
