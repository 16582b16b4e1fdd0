package affiliate.suggestions;

import kotlin.Unit;

import analytics.AnalyticsLogger;

import app.eventname.AnalyticsEvent;

import keyboard.input.Analytics;

import kotlin.jvm.functions.Function0;

/**
 * Logs APP_SUGGESTION_SHOWN for one item. params alternates key and value, e.g. {"id",
 * affiliateId, "app", source}. It returns Unit to meet the Supplier contract.
 */
public final class AppSuggestionShownCallback implements Function0 {
   public final AffiliateLinkItem item;

   public final AffiliateSuggestionsController controller;

   public AppSuggestionShownCallback(AffiliateLinkItem affiliateLinkItem, AffiliateSuggestionsController affiliateSuggestionsController) {
      this.item = affiliateLinkItem;
      this.controller = affiliateSuggestionsController;
   }

   @Override
   public Object invoke() {
      String[] params = new String[4];
      params[0] = "id";
      String affiliateId = params[1] = this.item.getAffiliateId();
      params[2] = "app";
      String source = params[3] = this.controller.source;
      AnalyticsEvent event = AnalyticsEvent.APP_SUGGESTION_SHOWN;
      AnalyticsLogger.log(event, affiliateId, source);
      Analytics.track(event, params);
      return Unit.INSTANCE;
   }
}
