/*
 * Contract for animatable values: their keyframe list, whether they stay unchanged, and a fresh
 * animation built from them.
 */
package app.ink.animation;

import java.util.List;

public interface Keyframes<K, A> {

    List<com.airbnb.lottie.value.Keyframe<K>> getKeyframes();
    
    boolean isStatic();
    
    com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<K, A> createAnimation();
    
}
