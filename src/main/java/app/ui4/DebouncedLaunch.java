package app.ui4;

import android.view.View;

import androidx.compose.runtime.MutableLongState;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Same gate as ThrottledLaunch, but launches CombinedClickHapticsAction.
 */
public final class DebouncedLaunch implements Function0 {
    public final long intervalMillis;
    public final MutableLongState lastRunStore;
    public final CoroutineScope scope;
    public final boolean force;
    public final View anchorView;
    public final Function0 action;

    public DebouncedLaunch(
            long intervalMillis,
            MutableLongState lastRunStore,
            CoroutineScope scope,
            boolean force,
            View anchorView,
            Function0 action) {
        this.intervalMillis = intervalMillis;
        this.lastRunStore = lastRunStore;
        this.scope = scope;
        this.force = force;
        this.anchorView = anchorView;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // An interval of zero or less lets every call through; e.g. interval 300 with the last run
        // at 2000 ignores calls before 2300.
        long now = System.currentTimeMillis();

        // Ignore the call until the interval since the last run has passed
        if (this.intervalMillis > 0 && now - lastRunStore.getLongValue() < this.intervalMillis) {
            return Unit.INSTANCE;
        }

        // Stored before the launch, so a second call arriving meanwhile is rejected.
        this.lastRunStore.setLongValue(now);
        CombinedClickHapticsAction combinedAction =
                new CombinedClickHapticsAction(this.force, this.anchorView, this.action, null);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, combinedAction);

        return Unit.INSTANCE;
    }
}
