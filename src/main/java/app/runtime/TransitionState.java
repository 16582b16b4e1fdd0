/*
 * Per-run animation state created at a run's first frame. It fixes the converter, target key,
 * start time and completion callback. It keeps the changing value, current vector, active flag and
 * timestamps.
 */
package app.runtime;

public final class TransitionState<T, V extends ValueVector> {
    public V currentValue;
    public final ValueConverter<T, V> track;
    public final s0.x1_2 isActive;
    public final s0.x1_2 runningValue;
    public final T key;
    public final long startTime;
    public final ou.a_2<au.h0_2> callback;
    public long lastTime;
    public long prevTime;

    public TransitionState(Object initialValue, ValueConverter converter, ValueVector current, long time, Object targetKey, long start, ou.a_2 completionCallback) {
        this.track = converter;
        this.key = (T) targetKey;
        this.startTime = start;
        this.callback = completionCallback;
        this.runningValue = s0.s3_2.d(initialValue);
        this.currentValue = (V) Vectors.copy(current);
        this.lastTime = time;
        // prevTime starts at Long.MIN_VALUE, unlike lastTime, which starts at the given time.
        this.prevTime = Long.MIN_VALUE;
        this.isActive = s0.s3_2.d(Boolean.TRUE);
    }
}
