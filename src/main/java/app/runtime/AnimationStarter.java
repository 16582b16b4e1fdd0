package app.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class AnimationStarter implements Function1 {
    public final Ref.ObjectRef $dispatchedReceiver;
    public final AnimationRun $staging;
    public final Object $this_add;
    public final ValueVector $value;
    public final AnimationPlan plan;
    public final float $playTimeScale;
    public final Function1 $observer;

    public AnimationStarter(Ref.ObjectRef resultRef, Object initialValue, AnimationPlan plan, ValueVector velocity, AnimationRun stage, float scale, Function1 observer) {
        this.$dispatchedReceiver = resultRef;
        this.$this_add = initialValue;
        this.plan = plan;
        this.$value = velocity;
        this.$staging = stage;
        this.$playTimeScale = scale;
        this.$observer = observer;
    }

    /**
     * Gets the first frame time. It builds the state with both start and last time set to it,
     * steps once at once, then publishes the state.
     */
    public final Object invoke(Object obj) {
        long time = ((Long) obj).longValue();
        AnimationPlan plan = this.plan;
        // RunCallback uses the same stage, so completion reports to this run.
        TransitionState state = new TransitionState(this.$this_add, plan.converter(), this.$value, time, plan.targetValue(), time, new RunCallback(this.$staging, 0));
        AnimationFrames.step(state, time, this.$playTimeScale, plan, this.$staging, this.$observer);
        // Stored only after the first step, so readers of x see a state already advanced one
        // frame.
        this.$dispatchedReceiver.element = state;
        return Unit.INSTANCE;
    }
}
