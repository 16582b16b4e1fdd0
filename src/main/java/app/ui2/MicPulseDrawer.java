package app.ui2;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MicPulseDrawer implements Function1 {
    public final long $iconColor;
    public final State $bandWidth;

    public MicPulseDrawer(long j, InfiniteTransition.TransitionAnimationState state) {
        this.$iconColor = j;
        this.$bandWidth = state;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawWithModifier = (DrawScope) obj;
        drawWithModifier.getClass();
        // Units are 1/80 of the height: at 80 px, a band value of 10 gives a 10 px stroke.
        // Size packs the height as float bits in the low 32 bits.
        float height = Float.intBitsToFloat((int) (drawWithModifier.getSize() & 0xFFFFFFFFL)) / 80;
        float bandWidth = ((Number) this.$bandWidth.getValue()).floatValue() * height;
        long j = this.$iconColor;
        long colorWithAlpha = Color.copy(j, 0.5f);
        // Outer ring at 40 units plus half the band keeps its inner edge at 40; the thin ring
        // covers 39 to 40.
        float f = 2;
        // Outer ring whose stroke width follows the animated band width
        DrawScope.drawCircle(drawWithModifier, colorWithAlpha, (f * 20 * height) + (bandWidth / f), new Stroke(bandWidth, 0.0f, 0, 0, 30), 108);
        // Thin fixed ring
        DrawScope.drawCircle(drawWithModifier, j, (f * 19.75f) * height, new Stroke(1.0f * height, 0.0f, 0, 0, 30), 108);
        return Unit.INSTANCE;
    }
}
