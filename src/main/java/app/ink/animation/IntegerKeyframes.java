/*
 * Integer keyframes; createAnimation hands the stored list, as a raw List, to a new x9.b_2
 * animation.
 */
package app.ink.animation;

import java.util.List;

public final class IntegerKeyframes extends BaseKeyframes {
    public IntegerKeyframes(List<ja.a_2<Integer>> list) {
        super(list);
    }

    @Override
    public x9.a_2<Integer, Integer> createAnimation() {
        return new x9.b_2((List) values);
    }

}
