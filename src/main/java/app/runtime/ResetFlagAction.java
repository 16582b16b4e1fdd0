package app.runtime;

public final class ResetFlagAction implements kotlin.jvm.functions.Function0 {
    public final AnimationRun $staging;

    public ResetFlagAction(AnimationRun stage) {
        this.$staging = stage;
    }

    public final Object invoke() {
        // Clears the stage's running flag; runs when this action is invoked.
        this.$staging.running = false;
        return kotlin.Unit.INSTANCE;
    }
}
