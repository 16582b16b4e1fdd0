package app.ink.animation;

import android.graphics.PointF;

import java.util.List;

public final class PointKeyframes extends BaseKeyframes {
    public PointKeyframes(List<com.airbnb.lottie.value.Keyframe<PointF>> list) {
        super(list);
    }

    @Override
    public final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        // Each call returns a new animation, and every one receives the same list.
        return new com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation((List) values);
    }

}
