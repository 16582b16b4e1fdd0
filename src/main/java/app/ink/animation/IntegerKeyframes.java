package app.ink.animation;

import java.util.List;

public final class IntegerKeyframes extends BaseKeyframes {
    public IntegerKeyframes(List<com.airbnb.lottie.value.Keyframe<Integer>> list) {
        super(list);
    }

    @Override
    public com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        // Each call returns a new animation, and every one receives the same list.
        return new com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation((List) values);
    }

}
