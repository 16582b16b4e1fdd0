package app.topview;

import kotlin.Unit;

import androidx.compose.animation.core.InfiniteTransition;

import com.google.protobuf.j0_2;

import androidx.compose.runtime.State;

/**
 * Draws a circular outline whose alpha is read from alphaState on every draw call.
 */
public final class TopViewBackgroundDrawer implements kotlin.jvm.functions.Function1 {
    public final long color;
    public final float strokeWidth;
    public final State alphaState;

    public TopViewBackgroundDrawer(long color, float strokeWidth, InfiniteTransition.TransitionAnimationState alphaState) {
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.alphaState = alphaState;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.graphics.drawscope.DrawScope drawBehind = (androidx.compose.ui.graphics.drawscope.DrawScope) obj;
        drawBehind.getClass();
        // Ring slightly inside the bounds, faded by the animated alpha
        float radius = l1.f_2.b(drawBehind.o()) * 0.94f / 2.0f;
        float alpha = ((Number) this.alphaState.getValue()).floatValue();
        j0_2.b(drawBehind, m1.a0_2.b(this.color, alpha), radius, new o1.g_2(this.strokeWidth, 0.0f, 0, 0, 30), 108);
        return Unit.INSTANCE;
    }
}
