/*
 * Draws a pulsing microphone halo as two rings. It is used as a draw callback that receives a
 * DrawScope, scales everything to one eightieth of the canvas height, and reads the animated
 * band-width State on each call. The half-transparent outer ring therefore changes with the
 * animation, while the inner thin ring stays fixed.
 */
package app.ui2;

import au.Unit;

import app.runtime.InfiniteTransition;

import com.google.protobuf.j0_2;

import l1.Size;

import m1.ColorKt;

import o1.DrawScope;
import o1.Stroke;

import ou.Function1;

import s0.State;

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
        // One drawing unit is the height divided by 80. For a height of 160 px, each unit is 2 px,
        // so a band value of 10 gives a 20 px stroke.
        float height = Size.getHeight(drawWithModifier.size()) / 80;
        float bandWidth = ((Number) this.$bandWidth.getValue()).floatValue() * height;
        long j = this.$iconColor;
        long colorWithAlpha = ColorKt.copy(j, 0.5f);
        float f = 2;
        // Outer ring whose stroke width follows the animated band width
        j0_2.b(drawWithModifier, colorWithAlpha, (f * 20 * height) + (bandWidth / f), new Stroke(bandWidth, 0.0f, 0, 0, 30), 108);
        // Thin fixed ring
        j0_2.b(drawWithModifier, j, (f * 19.75f) * height, new Stroke(1.0f * height, 0.0f, 0, 0, 30), 108);
        return Unit.INSTANCE;
    }
}
