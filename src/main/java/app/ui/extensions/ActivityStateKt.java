/*
 * Provides lifecycle checks for activities: alive means not finishing and not destroyed, and
 * alive-and-started additionally requires a lifecycle state of STARTED or RESUMED.
 */
package app.ui.extensions;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

public final class ActivityStateKt {
    public static final boolean isAlive(Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public static final boolean isAliveAndStarted(ComponentActivity activity) {
        return isAlive(activity) && activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }
}
