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
 * Runs the action with click haptics at most once per interval.
 */
public final class ThrottledLaunch implements Function0 {
    public final long intervalMillis;
    public final MutableLongState lastRunStore;
    public final CoroutineScope scope;
    public final boolean force;
    public final View anchorView;
    public final Function0 action;

    public ThrottledLaunch(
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
        // An interval of zero or less disables the gate; e.g. interval 500 with the last run at
        // 1000 ignores calls until 1500.
        long now = System.currentTimeMillis();

        // Ignore the call until the interval since the last run has passed
        if (intervalMillis > 0 && now - lastRunStore.getLongValue() < intervalMillis) {
            return Unit.INSTANCE;
        }

        // The timestamp is stored before launching, so a repeat tap during the launch is already
        // gated.
        lastRunStore.setLongValue(now);
        ClickHapticsAction clickHapticsAction =
                new ClickHapticsAction(force, anchorView, action, null);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, clickHapticsAction);

        return Unit.INSTANCE;
    }
}
