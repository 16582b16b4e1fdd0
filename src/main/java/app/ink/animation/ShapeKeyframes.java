package app.ink.animation;

import java.util.List;

public final class ShapeKeyframes extends BaseKeyframes {
    public ShapeKeyframes(List<com.airbnb.lottie.value.Keyframe<com.airbnb.lottie.model.content.GradientColor>> shapeKeyframes) {
        super(shapeKeyframes);
    }

    @Override
    public com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<com.airbnb.lottie.model.content.GradientColor, com.airbnb.lottie.model.content.GradientColor> createAnimation() {
        // Each call returns a new animation, and every one receives the same list.
        return new com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation((List) values);
    }

}
