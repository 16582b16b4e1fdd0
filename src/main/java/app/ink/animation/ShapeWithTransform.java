package app.ink.animation;

/**
 * Pairs a Transform, held in the field named shape, with a ShapeData, held in the field named
 * transform.
 */
public final class ShapeWithTransform {
    public final Transform shape;
    public final ShapeData transform;

    public ShapeWithTransform(Transform shape, ShapeData transform) {
        this.shape = shape;
        this.transform = transform;
    }
}
