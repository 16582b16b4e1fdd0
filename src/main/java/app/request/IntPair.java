package app.request;

/**
 * Two ints carried together, such as the x and y of an offset before it is packed.
 */
public final class IntPair {

    public final int a;
    public final int b;

    public IntPair(int a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntPair)) {
            return false;
        }
        IntPair that = (IntPair) other;
        return a == that.a && b == that.b;
    }

    @Override
    public int hashCode() {
        return a * 31 + b;
    }

    @Override
    public String toString() {
        return "IntPair(a=" + a + ", b=" + b + ")";
    }
}
