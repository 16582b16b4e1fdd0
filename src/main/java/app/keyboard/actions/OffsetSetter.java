package app.keyboard.actions;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OffsetSetter implements Function1 {
    public final long color;

    public OffsetSetter(long color) {
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope scope = (DrawScope) obj;
        long lineColor = color;
        long zeroBits = Float.floatToRawIntBits(0.0f);
        // Both 32-bit halves hold the bits of 0f, so start is the origin, packed with x in the
        // upper half as end is below.
        long start = (Float.floatToRawIntBits(0.0f) & 4294967295L) | (zeroBits << 32);
        // Same y as the start point, x taken from the upper half of the packed size
        long end = ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (scope.getSize() >> 32))) << 32)
                | (4294967295L & Float.floatToRawIntBits(0.0f));
        // Defaults: hairline width, butt cap, no path effect, alpha 1, no color filter, SrcOver.
        scope.drawLine(lineColor, start, end, 0.0F, 0, null, 1.0F, null, 3);
        return Unit.INSTANCE;
    }
}
