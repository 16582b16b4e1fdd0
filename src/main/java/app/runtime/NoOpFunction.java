package app.runtime;

public final class NoOpFunction implements kotlin.jvm.functions.Function1 {
    /**
     * The argument is unused, but the cast still throws on a non-TransitionState.
     */
    public final Object invoke(Object obj) {
        TransitionState transitionState = (TransitionState) obj;
        return kotlin.Unit.INSTANCE;
    }
}
