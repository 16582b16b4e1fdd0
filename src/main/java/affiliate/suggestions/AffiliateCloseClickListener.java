/*
 * Handles a tap on the card's close icon: marks the controller as dismissed, slides the card away
 * through hideSuggestions, and logs APP_SUGGESTION_CLOSED with the controller's source to two
 * analytics loggers.
 */
package affiliate.suggestions;

import android.view.View;

import analytics.AnalyticsLogger;

import app.eventname.AnalyticsEvent;

import keyboard.input.Analytics;

public final class AffiliateCloseClickListener implements View.OnClickListener {
    public final AffiliateSuggestionsController controller;

    public AffiliateCloseClickListener(AffiliateSuggestionsController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        String[] params = new String[2];
        params[0] = "app";
        AffiliateSuggestionsController controller = this.controller;
        // Set before hiding so that later updateMatches calls stop posting a delayed show.
        controller.dismissed = true;
        controller.hideSuggestions();
        String source = params[1] = controller.source;
        AnalyticsEvent event = AnalyticsEvent.APP_SUGGESTION_CLOSED;
        AnalyticsLogger.log(event, null, source);
        // The array holds key, value pairs, here the single pair "app" and source.
        Analytics.logEvent(event, params);
    }
}
