/*
 * Runs block on the frame clock found in the continuation's context, or hands it to the s0.j1_2
 * fallback when the context has none.
 */
package app.runtime;

public final class ContextRunnerKt {
    public static final Object withFrame(ou.l_2 block, gu.c_2 continuation) {
        g2.l2_2 frameClock = continuation.f().D(g2.l2_2.a_2.x);
        if (frameClock == null) {
            return s0.j1_2.a(continuation.f()).M0(block, continuation);
        }
        return frameClock.t0(new FrameRequest(null, block), continuation);
    }
}
