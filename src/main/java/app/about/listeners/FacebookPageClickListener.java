package app.about.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import analytics.AnalyticsLogger;

import app.common2.ActivityUtils;
import app.eventname.AnalyticsEvent;

/**
 * Opens the Facebook page: in the Facebook app when it is installed (through its facewebmodal link),
 * otherwise in the browser. An empty link does nothing.
 */
public final class FacebookPageClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String pageLink;

    public FacebookPageClickListener(Activity activity, String pageLink) {
        this.activity = activity;
        this.pageLink = pageLink;
    }

    @Override
    public final void onClick(View view) {
        if (pageLink == null || pageLink.isEmpty()) {
            return;
        }
        AnalyticsLogger.logEventWithItem(AnalyticsEvent.ABOUT_US, "FacebookClicked", null);
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + Uri.encode(pageLink.trim())));
        appIntent.setPackage("com.facebook.katana");
        if (appIntent.resolveActivity(activity.getPackageManager()) != null
                && ActivityUtils.startActivitySafely(activity, appIntent)) {
            return;
        }
        ActivityUtils.openUrl(activity, pageLink);
    }
}
