/*
 * Implements Kotlin's Function1 once for five unrelated callbacks, picking one by kind and casting
 * target and the argument to that branch's types. The branches handle a premium-screen menu, a
 * graphics-layer factory, web page load progress, a network failure and a sent GIF. The menu
 * branch returns Boolean.TRUE, the factory returns a new object, and the rest return Unit.
 */
package app.ui.handlers;

import android.view.MenuItem;

import app.callback.SuccessCallback;

import app.common2.ActivityCallback;
import app.common2.VoidCallback;

import app.autofill.FailureReporter;

import app.billing.purchase.ProductQueryConsumer;
import app.billing.purchase.PurchaseOrigin;

import app.eventname.AnalyticsEvent;

import app.gif.search.GifMediaSearchController;

import app.zendator.share.ShareProgress;

import analytics.AnalyticsLogger;

import app.ui.binding.QuickWebBinding;

import app.result.ResultListener;

import app.network.NetworkException;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.billing.BillingManager;
import com.ixtebex.billing.SubscriptionManager;
import com.ixtebex.common.ui.WebViewActivity;
import com.ixtebex.media.senders.MediaSender;
import com.ixtebex.premium.PremiumfeaturesActivity;
import com.ixtebex.zendator.webview.QuickWebViewActivity;

import k0.q0_2;
import k0.s0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionHandler implements Function1 {

  public ActionHandler(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

    @Override
  public final Object invoke(Object obj) {
    switch (this.kind) {
        case 0:
      PremiumfeaturesActivity activity = (PremiumfeaturesActivity) this.target;
      MenuItem it = (MenuItem) obj;
      int DEFAULT_INT = PremiumfeaturesActivity.DEFAULT_INT;
      // Only the FAQ and remove-premium items trigger an action, but every item, matched or not,
      // is reported as handled by returning TRUE.
      int itemId = it.getItemId();
      if (itemId == R.id.faq_menu) {
        AnalyticsLogger.logEvent(AnalyticsEvent.FAQ_PREMIUM_OPENED);
        WebViewActivity.openHelp(activity, "premium");
      } else if (itemId == R.id.remove_premium) {
        // Each callback is wrapped in an ActivityCallback with the activity and then in a
        // VoidCallback. The three are handed to ProductQueryConsumer in error, success, loading
        // order for the premium query.
        SuccessCallback successCallback = new SuccessCallback();
        FailureReporter errorCallback = new FailureReporter();
        SuccessToastCallback loadingCallback = new SuccessToastCallback();
        BillingManager billingManager = (BillingManager) SubscriptionManager.instance.getValue();
        VoidCallback onSuccess = new VoidCallback(new ActivityCallback(activity, successCallback));
        VoidCallback onError = new VoidCallback(new ActivityCallback(activity, errorCallback));
        VoidCallback onLoading = new VoidCallback(new ActivityCallback(activity, loadingCallback));
        billingManager.queryPremium(PurchaseOrigin.PURCHASE_CANCEL_EDIT, new ProductQueryConsumer(billingManager, onError, onSuccess, onLoading));
      }
      return Boolean.TRUE;
        case 1:
            q0_2 positionalMemoizationCache = (q0_2) this.target;
            s0.q0_2 $this$graphicsLayer = (s0.q0_2) obj;
            // Builds a new s0_2 from the target on every call.
            return new s0_2(positionalMemoizationCache);
        case 2:
      QuickWebViewActivity quickWebViewActivity = (QuickWebViewActivity) this.target;
      ShareProgress it2 = (ShareProgress) obj;
      QuickWebBinding quickWebBinding = quickWebViewActivity.binding;
      // binding is a late-initialized property. If progress arrives before it is set, the Kotlin
      // intrinsic throws UninitializedPropertyAccessException, so the throw that follows is never
      // reached.
      if (quickWebBinding != null) {
        quickWebBinding.progressBar.setProgress(it2.progress);
        return Unit.INSTANCE;
      }
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
        case 3:
      final ResultListener resultListener = (ResultListener) this.target;
      NetworkException it3 = (NetworkException) obj;
      // A network failure is reported to the listener as a null result rather than as an
      // exception.
      resultListener.onResult(null);
      return Unit.INSTANCE;
        default:
            final GifMediaSearchController gifMediaSearchController = (GifMediaSearchController) this.target;
            MediaSender.SendResult $this$onResultSend = (MediaSender.SendResult) obj;
            // Whatever the send result is, the keyboard is told that the media was sent.
            gifMediaSearchController.keyboard.onMediaSent();
            return Unit.INSTANCE;
        }
    }
    public final int kind;

    public final Object target;
}
