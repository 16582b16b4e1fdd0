/*
 * Animates a point from two separate scalar tracks, one per axis, by combining their animations in
 * an x9.m_2. It is static only when both tracks are static. It has no single keyframe list, so
 * getKeyframes always throws.
 */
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
    public final x9.a_2<PointF, PointF> createAnimation() {
        return new x9.m_2(xDimension.createAnimation(), yDimension.createAnimation());
    }

    @Override
    public final List<ja.a_2<PointF>> getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        return xDimension.isStatic() && yDimension.isStatic();
    }

}
