/*
 * Keyframes of da.d_2 shape values; createAnimation wraps the stored list in a new x9.e_2
 * animation.
 */
package app.ink.animation;

import java.util.List;

public final class ShapeKeyframes extends BaseKeyframes {
    public ShapeKeyframes(List<ja.a_2<da.d_2>> shapeKeyframes) {
        super(shapeKeyframes);
    }

    @Override
    public x9.a_2<da.d_2, da.d_2> createAnimation() {
        return new x9.e_2((List) values);
    }

}
