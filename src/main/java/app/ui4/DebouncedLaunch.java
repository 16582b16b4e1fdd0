/*
 * Time-gated click callback. Calls that come within intervalMillis of the value from
 * lastRunStore.b() return early. Otherwise it passes the current time to lastRunStore.m and hands
 * a CombinedClickHapticsAction to w_2.d with scope.
 */
package app.ui4;

import android.view.View;

import au.h0_2;
import au.w_2;

import gv.e0_2;

import s0.n1_2;

public final class DebouncedLaunch implements ou.a_2 {
    public final long intervalMillis;
    public final n1_2 lastRunStore;
    public final e0_2 scope;
    public final boolean force;
    public final View anchorView;
    public final ou.a_2 action;

    public DebouncedLaunch(
            long intervalMillis,
            n1_2 lastRunStore,
            e0_2 scope,
            boolean force,
            View anchorView,
            ou.a_2 action) {
        this.intervalMillis = intervalMillis;
        this.lastRunStore = lastRunStore;
        this.scope = scope;
        this.force = force;
        this.anchorView = anchorView;
        this.action = action;
    }

    @Override
    public final Object a() {
        long now = System.currentTimeMillis();

        // Ignore the call until the interval since the last run has passed
        if (this.intervalMillis > 0 && now - lastRunStore.b() < this.intervalMillis) {
            return h0_2.a;
        }

        // The time is passed on before the launch, so a repeat call inside the window is dropped
        // even while the first action runs. Example: interval 500 and stored 1000: a call at 1300
        // returns early, and one at 1600 goes through. An interval of 0 or less lets every call
        // through.
        this.lastRunStore.m(now);
        CombinedClickHapticsAction combinedAction =
                new CombinedClickHapticsAction(this.force, this.anchorView, this.action, null);
        w_2.d(this.scope, null, null, combinedAction, 3);

        return h0_2.a;
    }
}
