/*
 * Integer keyframes whose createAnimation passes the stored list, as a raw List, to a new x9.f_2
 * animation.
 */
package app.ink.animation;

import java.util.List;

public final class AlternateIntegerKeyframes extends BaseKeyframes {

    public AlternateIntegerKeyframes(List<ja.a_2<Integer>> shape) {
        super(shape);
    }

    @Override
    public x9.a_2<Integer, Integer> createAnimation() {
        return new x9.f_2((List) values);
    }

}
