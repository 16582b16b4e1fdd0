/*
 * Creates or reuses a deferred animation for a transition during composition, keeping it and its
 * disposer in composer slots and registering the disposer. While the transition is seeking, it
 * pushes the current segment's mapped start and target values and spec into the existing
 * animation.
 */
package app.runtime;

public final class TrackStateHolder {
    public static final TrackFunction IDLE_TRACK;
    public static final Object LAZY_TRACKER;

    static {
        IDLE_TRACK = new TrackFunction(0);
        LAZY_TRACKER = au.m_2.a(au.n_2.NONE, new LazyValueFactory(0));
    }

    public static final TransitionController.DeferredAnimation deferredAnimation(TransitionController transition, StateConverter converter, String label, s0.l_2 composer) {
        boolean transitionChanged = composer.K(transition);
        Object cached = composer.g();
        Object empty = s0.l_2.a_2.a;
        // A new DeferredAnimation replaces the cached one when the transition differs, or when the
        // slot still holds the empty marker, as on the first call.
        if (transitionChanged || cached == empty) {
            cached = transition.new DeferredAnimation<>(converter, label);
            composer.E(cached);
        }
        TransitionController.DeferredAnimation deferred = (TransitionController.DeferredAnimation) cached;
        boolean changed = composer.K(transition) | composer.l(deferred);
        Object disposer = composer.g();
        // The disposer is rebuilt whenever either the transition or the deferred animation
        // changed, so it always refers to the current pair.
        if (changed || disposer == empty) {
            disposer = new DeferredAnimationDisposer(transition, deferred);
            composer.E(disposer);
        }
        s0.t0_2.b(deferred, (ou.l_2) disposer, composer);
        if (transition.isSeeking()) {
            TransitionController.DeferredAnimation.AnimationData data = (TransitionController.DeferredAnimation.AnimationData) deferred.data.getValue();
            if (data != null) {
                TransitionController owner = deferred.outer;
                data.animation.update(((ou.l_2) data.targetValueMapper).b(owner.segment().initialState()), ((ou.l_2) data.targetValueMapper).b(owner.segment().targetState()), (BoundedSpec) data.specFactory.b(owner.segment()));
            }
        }
        return deferred;
    }
}
