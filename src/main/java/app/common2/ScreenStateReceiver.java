/*
 * Broadcast receiver tied to one keyboard service. On screen-off it flushes device-performance and
 * usage analytics, ends the service's input session and resets text selection state. It then
 * notifies the service's screen-off listener. Screen-on and other actions do nothing.
 */
package app.common2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.analytics.performance.DevicePerformanceAnalytics;
import app.events.KeyboardService;
import selection.TextSelectionState;
import app.usage.AnalyticsManager;

public final class ScreenStateReceiver extends BroadcastReceiver {

    public final KeyboardService imeService;

    public ScreenStateReceiver(KeyboardService imeService) {
        this.imeService = imeService;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        KeyboardService imeService = this.imeService;
        // Without a service, intent or action, the broadcast is ignored.
        if (imeService != null && intent != null && intent.getAction() != null) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                DevicePerformanceAnalytics.flush();
                AnalyticsManager.getInstance().flush();
                imeService.inputSession.end();

                timber.log.Timber.Forest.d("Finish input view");
                TextSelectionState.reset();

                imeService.screenOffListener.onScreenOff();
            } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            }
        }
    }
}
