/*
 * Dispatches clicks for five screens through one View.OnClickListener; kind picks the branch and
 * target is cast to that branch's type. The premium branch runs a purchase flow: it builds a
 * callback chain ending in PurchaseErrorCallback, checks the configured SKU, then starts a premium
 * query on the billing manager, which must happen on the main thread.
 */
package app.ui.handlers;

import android.view.View;

import app.billing.purchase.PurchaseOrigin;

import app.common2.ResultCallback;
import common.PurchaseCallback;
import app.common2.MainThreadUtils;

import app.eventname.AnalyticsEvent;

import app.remoteconfig.AppConfig;

import app.settings.SettingsNavigationHelper;

import analytics.AnalyticsLogger;

import app.billing.purchase.ProductQueryCallback;
import app.billing.purchase.PurchaseAnalyticsConsumer;


import com.clusterdev.hindikeyboard.R;
import com.ixtebex.billing.BillingManager;
import com.ixtebex.billing.PurchaseResult;
import com.ixtebex.billing.SubscriptionManager;
import com.ixtebex.livecricketscore.CricketScoreBannerController;
import com.ixtebex.livecricketscore.CricketScoreBannerView;
import com.ixtebex.premium.PremiumfeaturesActivity;
import com.ixtebex.settings.ui.SettingsHomeFragment;

import keyboard.ui.MediaPanel;
import keyboard.ui.MediaSearchController;

import stickers.ui.StickerGridView;

import java.lang.ref.WeakReference;

public final class ReloadClickListener implements View.OnClickListener {

  public ReloadClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

    @Override
  public final void onClick(View view) {
    switch (this.kind) {
        case 0:
      PremiumfeaturesActivity premiumfeaturesActivity = (PremiumfeaturesActivity) this.target;
      AnalyticsLogger.logEvent(AnalyticsEvent.PREMIUM_BUY_BUTTON_CLICKED);
      String sku = AppConfig.getString2("premium_sku");
      SubscriptionManager companion = SubscriptionManager.instance;
      // Results pass from notifier through PurchaseAnalyticsConsumer and PurchaseCallback to
      // PurchaseErrorCallback, which shows failures as toasts.
      PurchaseCallback scopedCallback = new PurchaseCallback(premiumfeaturesActivity, new PurchaseErrorCallback());
      ResultCallback notifier = new ResultCallback(new PurchaseAnalyticsConsumer(scopedCallback));
      // An empty remote-config SKU stops the flow early by sending ItemUnavailable down the same
      // chain, so the user still gets feedback and billing is never touched.
      if (sku.length() == 0) {
        notifier.accept(PurchaseResult.ItemUnavailable.INSTANCE);
        return;
      }
      BillingManager billingManager = (BillingManager) SubscriptionManager.viewModelLazy.getValue();
      // A WeakReference does not keep the activity reachable while the query is pending.
      WeakReference activity = new WeakReference(premiumfeaturesActivity);
      // getClass() here only throws NullPointerException if billingManager is null.
      billingManager.getClass();
      if (MainThreadUtils.isMainThread()) {
        // Clears any earlier purchase callback before querying, then passes the SKU to
        // ProductQueryCallback as an "inapp" product.
        billingManager.purchaseCallback = null;
        billingManager.queryPremium(PurchaseOrigin.PURCHASE_CANCEL_EDIT, new ProductQueryCallback(notifier, billingManager, sku, "inapp", null, activity));
        return;
      }
      // A call from a background thread ends here with IllegalStateException and no query is made.
      throw new IllegalStateException("Must be called in main thread");
        case 1:
      CricketScoreBannerController cricketScoreBannerController = (CricketScoreBannerController) this.target;
      CricketScoreBannerView.Companion bannerCompanion = CricketScoreBannerView.Companion;
      // Removes every pending callback and message on the banner's handler before fetching, so an
      // already queued refresh does not also run.
      cricketScoreBannerController.handler.removeCallbacksAndMessages(null);
      cricketScoreBannerController.fetchScore();
      return;
        case 2:
      MediaSearchController mediaSearchController = (MediaSearchController) this.target;
      mediaSearchController.getClass();
      AnalyticsLogger.logEvent(AnalyticsEvent.EMOJI_TAB_SELECTED);
      // Opens the emoji recents tab of the media panel.
      mediaSearchController.keyboard.mKeyboardSwitcher.showMediaTab(MediaPanel.Tab.EMOJI_RECENTS);
      return;
        case 3:
      SettingsHomeFragment settingsHomeFragment = (SettingsHomeFragment) this.target;
      SettingsNavigationHelper.navigateIfCurrent(androidx.navigation.fragment.NavHostFragment.findNavController(settingsHomeFragment), R.id.settingsFragment, R.id.action_settingsFragment_to_emojisNumbersSymbolsFragment, null);
      return;
        default:
            ((StickerGridView) this.target).presenter.reload();
    }
  }
    public final Object target;

    public final int kind;
}
