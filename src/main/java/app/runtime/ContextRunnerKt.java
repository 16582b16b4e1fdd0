package app.runtime;

import androidx.compose.runtime.MonotonicFrameClockKt;
import androidx.compose.ui.platform.InfiniteAnimationPolicy;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ContextRunnerKt {
    public static final Object withFrame(Function1 block, ContinuationImpl continuation) {
        InfiniteAnimationPolicy frameClock = continuation.getContext().get(InfiniteAnimationPolicy.Key);
        // With no frame clock in the context, the block runs through the context's MonotonicFrameClock
        // instead.
        if (frameClock == null) {
            return MonotonicFrameClockKt.getMonotonicFrameClock(continuation.getContext()).withFrameNanos(block, continuation);
        }
        FrameRequest request = new FrameRequest(null, block);
        return frameClock.onInfiniteOperation(request, continuation);
    }
}
