/*
 * Casts its argument to TransitionState, ignores it and returns au.h0_2.a.
 */
package app.runtime;

public final class NoOpFunction implements ou.l_2 {
    public final Object b(Object obj) {
        TransitionState transitionState = (TransitionState) obj;
        return au.h0_2.a;
    }
}
