package common;

/**
 * Two values carried together, e.g. a bitmap and the file it is written to.
 */
public final class BitmapFilePair<X, Y> {
    public final X x;
    public final Y y;

    public BitmapFilePair(X x, Y y) {
        this.x = x;
        this.y = y;
    }
}
