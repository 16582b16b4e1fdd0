/*
 * PointF keyframes whose createAnimation builds an x9.j animation over the stored list, the same
 * type ShapeDataKeyframes uses when its first keyframe passes c().
 */
package app.ink.animation;

import android.graphics.PointF;

import java.util.List;

public final class PointKeyframes extends BaseKeyframes {
    public PointKeyframes(List<ja.a_2<PointF>> list) {
        super(list);
    }

    @Override
    public final x9.a_2<PointF, PointF> createAnimation() {
        return new x9.j((List) values);
    }

}
