/*
 * Time-gated click callback. Calls that come within intervalMillis of the value from
 * lastRunStore.b() return early. Otherwise it passes the current time to lastRunStore.m and hands
 * a ClickHapticsAction to w_2.d with scope.
 */
package app.ui4;

import android.view.View;

import au.h0_2;
import au.w_2;

import gv.e0_2;

import s0.n1_2;

public final class ThrottledLaunch implements ou.a_2 {
    public final long intervalMillis;
    public final n1_2 lastRunStore;
    public final e0_2 scope;
    public final boolean force;
    public final View anchorView;
    public final ou.a_2 action;

    public ThrottledLaunch(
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
        if (intervalMillis > 0 && now - lastRunStore.b() < intervalMillis) {
            return h0_2.a;
        }

        // The time is passed on before the launch, so repeat calls inside the window are dropped
        // while the first action runs. Example: interval 500 and stored 1000: 1300 returns early,
        // and 1600 goes through. An interval of 0 or less never blocks.
        lastRunStore.m(now);
        ClickHapticsAction clickHapticsAction =
                new ClickHapticsAction(force, anchorView, action, null);
        w_2.d(scope, null, null, clickHapticsAction, 3);

        return h0_2.a;
    }
}
