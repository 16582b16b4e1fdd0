/*
 * Holds nine keyframe sets for a shape: shape data, position, text, rotation, opacity and four
 * scalar tracks, all fixed at construction. The no-argument constructor leaves every one null, so
 * readers must check each field before use. The content factory a returns null for every drawable,
 * layer and base layer, so no drawing content is ever built from this object.
 */
package app.ink.animation;

import android.graphics.PointF;

import u9.e0_2;

public final class ShapeContent implements da.c_2 {

    public final ShapeDataKeyframes shapeKeyframes;
    public final Keyframes<PointF, PointF> positionKeyframes;
    public final TextKeyframes textKeyframes;
    public final ScalarKeyframes rotationKeyframes;
    public final AlternateIntegerKeyframes opacityKeyframes;
    public final ScalarKeyframes xKeyframes;
    public final ScalarKeyframes yKeyframes;
    public final ScalarKeyframes anchorKeyframes;
    public final ScalarKeyframes scaleKeyframes;

    /**
     * Starts false, and nothing in this class changes it.
     */
    public boolean dirty = false;

    public ShapeContent() {
        this(null, null, null, null, null, null, null, null, null);
    }

    public ShapeContent(ShapeDataKeyframes shapeKeyframes, Keyframes<PointF, PointF> positionKeyframes, TextKeyframes textKeyframes, ScalarKeyframes rotationKeyframes, AlternateIntegerKeyframes opacityKeyframes, ScalarKeyframes xKeyframes, ScalarKeyframes yKeyframes, ScalarKeyframes anchorKeyframes, ScalarKeyframes scaleKeyframes) {
        this.shapeKeyframes = shapeKeyframes;
        this.positionKeyframes = positionKeyframes;
        this.textKeyframes = textKeyframes;
        this.rotationKeyframes = rotationKeyframes;
        this.opacityKeyframes = opacityKeyframes;
        this.xKeyframes = xKeyframes;
        this.yKeyframes = yKeyframes;
        this.anchorKeyframes = anchorKeyframes;
        this.scaleKeyframes = scaleKeyframes;
    }

    @Override
    public final w9.c_2 a(e0_2 lottieDrawable, u9.i_2 layer, ea.b_2 baseLayer) {
        return null;
    }

}
