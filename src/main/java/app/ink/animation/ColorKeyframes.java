/*
 * Color keyframes whose createAnimation wraps the stored keyframe list in a new x9.l_2 animation.
 */
package app.ink.animation;

import java.util.List;

public final class ColorKeyframes extends BaseKeyframes {
  public ColorKeyframes(List<ja.a_2<Integer>> list) {
    super(list);
  }

  @Override
  public final x9.a_2 createAnimation() {
    return new x9.l_2((List) values);
  }

}
