/*
 * Holds a timed spec together with a repeat policy and a start delay. For each value converter it
 * is given, it builds a RepeatingVectorSpec from the vectorized spec plus those two settings.
 */
package app.runtime;

public final class SimpleTrackFactory<T> implements TrackFactory<T> {
    public final TimedSpec<T> source;
    public final RepeatBehavior policy;
    public final long delay;

    public SimpleTrackFactory(TimedSpec source, RepeatBehavior policy, long delay) {
        this.source = source;
        this.policy = policy;
        this.delay = delay;
    }

    @Override
    public final <V extends ValueVector> VectorAnimationSpec<V> createSpec(ValueConverter<T, V> converter) {
        return new RepeatingVectorSpec(this.source.vectorize(converter), this.policy, this.delay);
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof SimpleTrackFactory)) {
            return false;
        }
        SimpleTrackFactory simpleTrackFactory = (SimpleTrackFactory) obj;
        // Two factories are equal only when source, policy and delay all match; the policy is
        // compared by identity.
        return pu.k_2.a(simpleTrackFactory.source, this.source) && simpleTrackFactory.policy == this.policy && simpleTrackFactory.delay == this.delay;
    }

    public final int hashCode() {
        int hashCode = (this.policy.hashCode() + (this.source.hashCode() * 31)) * 31;
        long offset = this.delay;
        // The delay is folded to an int by XOR-ing its high and low 32 bits before being added to
        // the combined hash.
        return ((int) ((offset >>> 32) ^ offset)) + hashCode;
    }
}
