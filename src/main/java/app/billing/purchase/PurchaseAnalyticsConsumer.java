/*
 * Consumer that logs each PurchaseResult as a premium purchase attempt, with its response code as
 * text, to two analytics sinks, then passes the same result to the responder.
 */
package app.billing.purchase;

import com.ixtebex.billing.PurchaseResult;

import app.eventname.AnalyticsEvent;

public final class PurchaseAnalyticsConsumer implements app.common2.CopyCallback {
    public final common.ResultCallback responder;

    public PurchaseAnalyticsConsumer(common.ResultCallback responder) {
        this.responder = responder;
    }

    @Override
    public final void accept(Object obj) {
        String[] params = new String[2];
        params[0] = "response";
        PurchaseResult purchaseResult = (PurchaseResult) obj;
        // The code string is used twice: as the item for logEventWithItem and as the value paired
        // with the response key in params.
        String responseCode = params[1] = String.valueOf(purchaseResult.getResponseCode());
        AnalyticsEvent analyticsEvent = AnalyticsEvent.PREMIUM_PURCHASE_ATTEMPT;
        analytics.AnalyticsLogger.logEventWithItem(analyticsEvent, null, responseCode);
        keyboard.input.Analytics.track(analyticsEvent, params);
        this.responder.handle(purchaseResult);
    }
}
