/*
 * Runnable that holds one of two deferred actions, chosen by taskType. The target and arg fields
 * are cast to whatever types that action needs.
 */
package app.callbacks;

import android.media.metrics.PlaybackStateEvent;

import com.ixtebex.promotedtiles.PromotedTilesController;
import android.media.metrics.PlaybackSession;

public final class DelayedTask implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object arg;

    public DelayedTask(Object target, int taskType, Object arg) {
        this.taskType = taskType;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            // Hides the promoted tiles only if arg is still the controller's current query, so a
            // delay queued for an older query does nothing.
            case 0:
                PromotedTilesController controller = (PromotedTilesController) this.target;
                String query = (String) this.arg;
                if (controller.isCurrentQuery(query)) {
                    controller.hideTiles();
                }
                break;
            // Every taskType other than 0 takes this path and reports the held playback event to
            // the session.
            default:
                PlaybackSession reporter = (PlaybackSession) this.target;
                PlaybackStateEvent event = (PlaybackStateEvent) this.arg;
                reporter.reportPlaybackStateEvent(event);
                break;
        }

    }
}
