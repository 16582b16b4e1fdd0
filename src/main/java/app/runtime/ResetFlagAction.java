/*
 * Action that marks one AnimationRun as no longer running by clearing its running flag each time
 * it is invoked.
 */
package app.runtime;

public final class ResetFlagAction implements ou.a_2 {
    public final AnimationRun $staging;

    public ResetFlagAction(AnimationRun stage) {
        this.$staging = stage;
    }

    public final Object a() {
        this.$staging.running = false;
        return au.h0_2.a;
    }
}
