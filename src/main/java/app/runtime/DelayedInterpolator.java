/*
 * Wraps another vector animation spec and shifts it later in time by a fixed offset. Before the
 * offset, the value and velocity stay at their starting vectors. After it, every query goes to the
 * inner spec with the offset subtracted. The duration grows by the offset, and the end velocity is
 * read at that extended end.
 */
package app.runtime;

public final class DelayedInterpolator<V extends ValueVector> implements VectorAnimationSpec<V> {
    public final VectorAnimationSpec<V> inner;
    public final long offset;

    public DelayedInterpolator(VectorAnimationSpec<V> inner, long offset) {
        this.inner = inner;
        this.offset = offset;
    }

    public final boolean isInfinite() {
        return this.inner.isInfinite();
    }

    public final ValueVector endVelocity(ValueVector initial, ValueVector target, ValueVector initialVelocity) {
        return velocityAt(duration((V) initial, (V) target, (V) initialVelocity), (V) initial, (V) target, (V) initialVelocity);
    }

    public final V valueAt(long time, V initial, V target, V initialVelocity) {
        long delay = this.offset;
        // Example: with offset 100, time 250 asks the inner spec for time 150, while time 50
        // returns initial unchanged.
        return time < delay ? initial : this.inner.valueAt(time - delay, initial, target, initialVelocity);
    }

    public final V velocityAt(long time, V initial, V target, V initialVelocity) {
        long delay = this.offset;
        return time < delay ? initialVelocity : this.inner.velocityAt(time - delay, initial, target, initialVelocity);
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof DelayedInterpolator)) {
            return false;
        }
        DelayedInterpolator delayedInterpolator = (DelayedInterpolator) obj;
        return delayedInterpolator.offset == this.offset && pu.k_2.a(delayedInterpolator.inner, this.inner);
    }

    public final long duration(V initial, V target, V initialVelocity) {
        return this.inner.duration(initial, target, initialVelocity) + this.offset;
    }

    public final int hashCode() {
        int hashCode = this.inner.hashCode() * 31;
        long delay = this.offset;
        // Folds the 64-bit offset into an int by XOR-ing its high and low halves, then adds it to
        // the scaled inner hash.
        return hashCode + ((int) ((delay >>> 32) ^ delay));
    }
}
