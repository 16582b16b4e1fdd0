package app.ink.animation;

import java.util.List;

public final class TextKeyframes extends BaseKeyframes {
    public TextKeyframes(List<com.airbnb.lottie.value.Keyframe<com.airbnb.lottie.value.ScaleXY>> list) {
        super(list);
    }

    @Override
    public com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<com.airbnb.lottie.value.ScaleXY, com.airbnb.lottie.value.ScaleXY> createAnimation() {
        // Each call returns a new animation, and every one receives the same list.
        return new com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation((List) values);
    }

}
