/*
 * Only a comparison with itself returns true, and any object that is not a PlaceholderValue gives
 * false. Every other path, including construction, hashCode and toString, throws
 * NullPointerException.
 */
package container;

public final class PlaceholderValue {
    public PlaceholderValue() {
        throw null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof PlaceholderValue) {
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        throw null;
    }
}
