package app.ink.animation;

import java.util.List;

public final class AlternateIntegerKeyframes extends BaseKeyframes {

    public AlternateIntegerKeyframes(List<com.airbnb.lottie.value.Keyframe<Integer>> shape) {
        super(shape);
    }

    @Override
    public com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        // Each call returns a new animation, and every one receives the same list.
        return new com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation((List) values);
    }

}
