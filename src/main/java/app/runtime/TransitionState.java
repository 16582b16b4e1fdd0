package app.runtime;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TransitionState<T, V extends ValueVector> {
    public V currentValue;
    public final ValueConverter<T, V> track;
    public final MutableState isActive;
    public final MutableState runningValue;
    public final T key;
    public final long startTime;
    public final Function0<Unit> callback;
    public long lastTime;
    public long prevTime;

    /**
     * time seeds lastTime and start seeds startTime. AnimationStarter passes the same value for
     * both.
     */
    public TransitionState(Object initialValue, ValueConverter converter, ValueVector current, long time, Object targetKey, long start, Function0 completionCallback) {
        this.track = converter;
        this.key = (T) targetKey;
        this.startTime = start;
        this.callback = completionCallback;
        this.runningValue = SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());
        this.currentValue = (V) Vectors.copy(current);
        this.lastTime = time;
        // Long.MIN_VALUE stands apart from any frame time given to the constructor.
        this.prevTime = Long.MIN_VALUE;
        // Every new state starts active.
        this.isActive = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
    }
}
