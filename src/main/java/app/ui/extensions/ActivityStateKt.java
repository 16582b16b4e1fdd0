package app.ui.extensions;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import base.LifecycleActivity;

public final class ActivityStateKt {
    /**
     * Alive means neither finishing nor destroyed, so an activity that is already finishing counts
     * as gone.
     */
    public static final boolean isAlive(Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public static final boolean isAliveAndStarted(LifecycleActivity activity) {
        return isAlive(activity) && activity.lifecycleRegistry.state.isAtLeast(Lifecycle.State.STARTED);
    }
}
