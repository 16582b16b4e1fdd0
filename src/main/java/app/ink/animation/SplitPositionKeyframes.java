package app.ink.animation;

import android.graphics.PointF;

import java.util.List;

public final class SplitPositionKeyframes implements Keyframes<PointF, PointF> {

    public final ScalarKeyframes xDimension;
    public final ScalarKeyframes yDimension;

    public SplitPositionKeyframes(ScalarKeyframes xDimension, ScalarKeyframes yDimension) {
        this.xDimension = xDimension;
        this.yDimension = yDimension;
    }

    @Override
    public final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation(xDimension.createAnimation(), yDimension.createAnimation());
    }

    @Override
    public final List<com.airbnb.lottie.value.Keyframe<PointF>> getKeyframes() {
        // There is no combined keyframe list; callers must read xDimension and yDimension instead.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        // Static only when both axes are static, so a moving x alone keeps the position animated.
        return xDimension.isStatic() && yDimension.isStatic();
    }

}
