package ink;

/** Size of the area the ink was written in, in pixels; lets the recognizer judge letter sizes. */
public final class WritingBounds {
    public final float width;
    public final float height;

    public WritingBounds(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WritingBounds)) {
            return false;
        }
        WritingBounds bounds = (WritingBounds) other;
        return width == bounds.width && height == bounds.height;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(width) * 31 + Float.floatToIntBits(height);
    }

    @Override
    public String toString() {
        return "WritingBounds(width=" + width + ", height=" + height + ")";
    }
}
