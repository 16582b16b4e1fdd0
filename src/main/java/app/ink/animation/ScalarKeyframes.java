package app.ink.animation;

import java.util.List;

public final class ScalarKeyframes extends BaseKeyframes  {
    /** Always fails with a {@link NullPointerException}. */
    public ScalarKeyframes() {
        super(0);
        throw null;
    }

    public ScalarKeyframes(List<com.airbnb.lottie.value.Keyframe<Float>> list) {
        super(list);
    }

    @Override
    public com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation createAnimation() {
        // SplitPositionKeyframes calls this once per axis, so each axis gets its own animation.
        return new com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation((List) values);
    }

}
