/*
 * Keyframes of ja.d_2 text values, animated by handing the stored list to a new x9.k_2.
 */
package app.ink.animation;

import java.util.List;

public final class TextKeyframes extends BaseKeyframes {
    public TextKeyframes(List<ja.a_2<ja.d_2>> list) {
        super(list);
    }

    @Override
    public x9.a_2<ja.d_2, ja.d_2> createAnimation() {
        return new x9.k_2((List) values);
    }

}
