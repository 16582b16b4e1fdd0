package app.ink.animation;

import java.util.List;

public final class ColorKeyframes extends BaseKeyframes {
  public ColorKeyframes(List<com.airbnb.lottie.value.Keyframe<Integer>> list) {
    super(list);
  }

  @Override
  public final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation createAnimation() {
    // Each call returns a new animation, and every one receives the same list.
    return new com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation((List) values);
  }

}
