package app.about.listeners;

import android.view.View;

import analytics.AnalyticsLogger;

import app.common2.ActivityUtils;
import app.eventname.AnalyticsEvent;

import com.ixtebex.about.AboutUs;

/**
 * Clicks on the About screen's header. Kind 0 (the logo header) opens the app's store listing; any
 * other kind closes the screen.
 */
public final class AboutClickListener implements View.OnClickListener {
    public final int kind;
    public final AboutUs activity;

    public AboutClickListener(int kind, AboutUs activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            AnalyticsLogger.logEventWithItem(AnalyticsEvent.ABOUT_US, "LogoClicked", null);
            ActivityUtils.openStoreListing(activity, activity.getApplicationContext().getPackageName(), null, false);
        } else {
            activity.finish();
        }
    }
}
