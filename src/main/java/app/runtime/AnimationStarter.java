/*
 * Starts an animation run on its first frame. From the frame time it builds a TransitionState
 * using the captured start value, velocity vector and plan. It advances that state once through
 * AnimationFrames.step and then publishes it in the shared result holder for the caller to read.
 */
package app.runtime;

public final class AnimationStarter implements ou.l_2 {
    public final pu.y_2 $dispatchedReceiver;
    public final AnimationRun $staging;
    public final Object $this_add;
    public final ValueVector $value;
    public final AnimationPlan plan;
    public final float $playTimeScale;
    public final ou.l_2 $observer;

    public AnimationStarter(pu.y_2 resultRef, Object initialValue, AnimationPlan plan, ValueVector velocity, AnimationRun stage, float scale, ou.l_2 observer) {
        this.$dispatchedReceiver = resultRef;
        this.$this_add = initialValue;
        this.plan = plan;
        this.$value = velocity;
        this.$staging = stage;
        this.$playTimeScale = scale;
        this.$observer = observer;
    }

    public final Object b(Object obj) {
        long time = ((Long) obj).longValue();
        AnimationPlan plan = this.plan;
        // The same frame time is passed as both the last-frame time and the start time, and the
        // plan's target value becomes the state's key.
        TransitionState state = new TransitionState(this.$this_add, plan.converter(), this.$value, time, plan.targetValue(), time, new RunCallback(this.$staging, 0));
        AnimationFrames.step(state, time, this.$playTimeScale, plan, this.$staging, this.$observer);
        this.$dispatchedReceiver.x = state;
        return au.h0_2.a;
    }
}
