package app.ink.animation;

import java.util.List;

public interface Keyframes<K, A> {

    /**
     * SplitPositionKeyframes throws here, so callers cannot assume every implementation has a
     * list.
     */
    List<ja.a_2<K>> getKeyframes();
    
    boolean isStatic();
    
    x9.a_2<K, A> createAnimation();
    
}
