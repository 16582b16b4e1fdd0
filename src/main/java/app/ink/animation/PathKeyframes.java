/*
 * PointF keyframes for a path; createAnimation wraps the stored keyframe list in a new x9.o_2
 * animation.
 */
package app.ink.animation;

import android.graphics.PointF;

import java.util.List;

public final class PathKeyframes extends BaseKeyframes {
    public PathKeyframes(List<ja.a_2<PointF>> list) {
        super(list);
    }

    @Override
    public final x9.a_2 createAnimation() {
        return new x9.o_2((List) values);
    }

}
