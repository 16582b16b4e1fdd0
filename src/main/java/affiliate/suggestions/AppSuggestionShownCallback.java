/*
 * Supplier that, when invoked, records APP_SUGGESTION_SHOWN for one item. It sends the affiliate
 * id and the controller's source to two analytics loggers, as direct arguments and as "id" and
 * "app" pairs, and returns Unit.
 */
package affiliate.suggestions;

import au.Unit;

import analytics.AnalyticsLogger;

import app.eventname.AnalyticsEvent;

import keyboard.input.Analytics;

import ou.Supplier;

public final class AppSuggestionShownCallback implements Supplier {
   public final AffiliateLinkItem item;

   public final AffiliateSuggestionsController controller;

   public AppSuggestionShownCallback(AffiliateLinkItem affiliateLinkItem, AffiliateSuggestionsController affiliateSuggestionsController) {
      this.item = affiliateLinkItem;
      this.controller = affiliateSuggestionsController;
   }

   @Override
   public Object get() {
      // Laid out as key, value, key, value.
      String[] params = new String[4];
      params[0] = "id";
      String affiliateId = params[1] = this.item.getAffiliateId();
      params[2] = "app";
      String source = params[3] = this.controller.source;
      AnalyticsEvent event = AnalyticsEvent.APP_SUGGESTION_SHOWN;
      AnalyticsLogger.log(event, affiliateId, source);
      Analytics.logEvent(event, params);
      return Unit.INSTANCE;
   }
}
