/*
 * Collects q_2 items as keyframes, either one at a time or unpacked from a g_2 group, and turns
 * them into an animation. It keeps its own ArrayList instead of the values field used by
 * BaseKeyframes.
 */
package app.ink.animation;

import java.util.ArrayList;
import java.util.List;

import uv.q_2;

public final class ShapeDataKeyframes implements Keyframes {
    public final ArrayList keyframes;

    public ShapeDataKeyframes() {
        keyframes = new ArrayList();
    }

    public ShapeDataKeyframes(ArrayList arrayList) {
        keyframes = arrayList;
    }

    /**
     * Any other n_2 type goes to au.l_2.a() and nothing is added. Each element of a g_2 group is
     * cast to q_2 as it is added.
     */
    public void addShapeData(uv.n_2 shapeData) {
        if (shapeData instanceof q_2) {
            keyframes.add((q_2) shapeData);
        } else if (shapeData instanceof uv.g_2) {
            for (Object keyframe : ((uv.g_2) shapeData).a) {
                keyframes.add((q_2) keyframe);
            }
        } else {
            au.l_2.a();
        }
    }

    @Override
    public List getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        // Static only when there is exactly one keyframe and its c() check passes. An empty list
        // is not static here, unlike in BaseKeyframes.
        return keyframes.size() == 1 && ((ja.a_2) keyframes.get(0)).c();
    }

    @Override
    public x9.a_2 createAnimation() {
        // Reads the first keyframe, so the list must not be empty. x9.j is chosen when that
        // keyframe passes c(), and x9.i_2 otherwise.
        if (((ja.a_2) keyframes.get(0)).c()) {
            return new x9.j(keyframes);
        } else {
            return new x9.i_2(keyframes);
        }
    }

}
