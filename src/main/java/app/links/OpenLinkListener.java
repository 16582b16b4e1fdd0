package app.links;

import android.app.Activity;
import android.view.View;

import analytics.AnalyticsLogger;

import app.common2.ActivityUtils;
import app.eventname.AnalyticsEvent;

/**
 * Opens a social page link. Kind 0 opens it in the browser; kind 1 (the Instagram page) first tries
 * the app that owns the link and falls back to the browser. An empty link does nothing.
 */
public final class OpenLinkListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;
    public final String link;

    public OpenLinkListener(Activity activity, int kind, String link) {
        this.activity = activity;
        this.kind = kind;
        this.link = link;
    }

    @Override
    public final void onClick(View view) {
        if (link == null || link.isEmpty()) {
            return;
        }
        if (kind == 1) {
            AnalyticsLogger.logEventWithItem(AnalyticsEvent.ABOUT_US, "InstagramClicked", null);
            if (ActivityUtils.tryOpenInApp(activity, link)) {
                return;
            }
        }
        ActivityUtils.openUrl(activity, link);
    }
}
