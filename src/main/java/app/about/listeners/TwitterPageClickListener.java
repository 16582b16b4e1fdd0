package app.about.listeners;

import android.app.Activity;
import android.view.View;

import analytics.AnalyticsLogger;

import app.common2.ActivityUtils;
import app.eventname.AnalyticsEvent;

/**
 * Opens the Twitter page in the Twitter (X) app when one handles the link, otherwise in the
 * browser. An empty link does nothing.
 */
public final class TwitterPageClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String pageLink;

    public TwitterPageClickListener(Activity activity, String pageLink) {
        this.activity = activity;
        this.pageLink = pageLink;
    }

    @Override
    public final void onClick(View view) {
        if (pageLink == null || pageLink.isEmpty()) {
            return;
        }
        AnalyticsLogger.logEventWithItem(AnalyticsEvent.ABOUT_US, "TwitterClicked", null);
        if (!ActivityUtils.tryOpenInApp(activity, pageLink)) {
            ActivityUtils.openUrl(activity, pageLink);
        }
    }
}
