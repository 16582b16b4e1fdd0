/*
 * Disposal handle that removes a deferred animation's current animation from its owner
 * controller's animations.
 */
package app.runtime;

public final class StateDisposer implements s0.p0_2 {
    public final TransitionController owner;
    public final TransitionController.DeferredAnimation<?, ?> stateHolder;

    public StateDisposer(TransitionController owner, TransitionController.DeferredAnimation stateHolder) {
        this.owner = owner;
        this.stateHolder = stateHolder;
    }

    @Override
    public final void d() {
        TransitionController.DeferredAnimation.AnimationData data = (TransitionController.DeferredAnimation.AnimationData) this.stateHolder.data.getValue();
        // When the holder has no data yet, there is no animation to remove, so disposal does
        // nothing.
        if (data != null) {
            this.owner.animations.remove(data.animation);
        }
    }
}
