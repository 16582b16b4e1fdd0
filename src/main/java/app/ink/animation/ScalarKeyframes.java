/*
 * Float keyframes; the list constructor stores them and createAnimation wraps them in an x9.d_2,
 * which SplitPositionKeyframes combines for each axis.
 */
package app.ink.animation;

import java.util.List;

public final class ScalarKeyframes extends BaseKeyframes  {
    /** Always fails with a {@link NullPointerException}. */
    public ScalarKeyframes() {
        super(0);
        throw null;
    }

    public ScalarKeyframes(List<ja.a_2<Float>> list) {
        super(list);
    }

    @Override
    public x9.d_2 createAnimation() {
        return new x9.d_2((List) values);
    }

}
