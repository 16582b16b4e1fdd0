/*
 * Shows the premium features screen. onCreate inflates the layout, confirms that every required
 * view exists, and wraps ten of them in a PremiumFeaturesBinding before setting the content view.
 * It then attaches the toolbar, unlock, rate and share listeners and launches a coroutine that
 * passes the billing manager's premium state flow to PremiumStateListener. Before that coroutine
 * starts, nothing on the screen reacts to premium state. The rate and share handlers each log a
 * click event and a generic promotion event, then hand off to the store listing or to a send
 * intent.
 */
package com.ixtebex.premium;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.ui.binding.PremiumFeaturesBinding;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.billing.BillingManager;
import com.ixtebex.billing.SubscriptionManager;
import com.ixtebex.common.ui.PercentRoundedCardView;
import com.ixtebex.common.ui.toolbar.DeshToolbar;
import com.ixtebex.settings.ui.SettingsButtonItemView;
import com.ixtebex.settings.ui.SettingsSwitchItemView;

import app.billing.purchase.PurchaseOrigin;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.flow.StateFlow;

import androidx.appcompat.app.AppCompatActivity;

import app.common2.ActivityUtils;

import analytics.AnalyticsLogger;

import app.eventname.AnalyticsEvent;

import app.remoteconfig.AppConfig;

import app.ui.extensions.ObserveFlowLambda;

import premiumui.PremiumStateListener;
import premiumui.RateClickListener;
import premiumui.ShareClickListener;
import premiumui.ToolbarMenuClickListener;
import premiumui.UnlockClickListener;

public class PremiumfeaturesActivity extends AppCompatActivity {
    public static final int DEFAULT_INT = 0;
    /**
     * Stays null until onCreate has found all required views; if any view is missing, onCreate
     * throws and this field is never set.
     */
    public PremiumFeaturesBinding binding;

    /**
     * The slide animations are applied after super.finish so that they replace the default
     * transition for this activity's exit.
     */
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityUtils.setupWindow(this, true, true);
        super.onCreate(savedInstanceState);
        // The view is inflated without a parent. Its root is later cast to ScrollView, so the
        // layout's root element must be a ScrollView or that cast fails.
        View root = getLayoutInflater().inflate(R.layout.activity_premiumfeatures, null, false);
        // Looks up every view of the layout; the id of the first missing one is reported below.
        int viewId;
        // Any break leaves the block before the return, so control reaches the throw after it. At
        // that point viewId still holds the id of the view that was not found.
        bindViews:
        {
            viewId = R.id.adExplanationLayout;
            // Views that are checked here but not stored in a local are only required to exist;
            // the binding keeps just the ones assigned to variables.
            if ((CardView) ViewBindings.findChildViewById(root, viewId) == null) break bindViews;
            viewId = R.id.btnJoinWhatsapp;
            SettingsButtonItemView joinWhatsappButton = (SettingsButtonItemView) ViewBindings.findChildViewById(root, viewId);
            if (joinWhatsappButton == null) break bindViews;
            viewId = R.id.btnUnlock;
            SettingsButtonItemView unlockButton = (SettingsButtonItemView) ViewBindings.findChildViewById(root, viewId);
            if (unlockButton == null) break bindViews;
            viewId = R.id.ccwAppName;
            if ((CardView) ViewBindings.findChildViewById(root, viewId) == null) break bindViews;
            viewId = R.id.cwSupport;
            if ((CardView) ViewBindings.findChildViewById(root, viewId) == null) break bindViews;
            viewId = R.id.ivNoAds;
            if ((ImageView) ViewBindings.findChildViewById(root, viewId) == null) break bindViews;
            viewId = R.id.ivSupportUs;
            if ((ImageView) ViewBindings.findChildViewById(root, viewId) == null) break bindViews;
            viewId = R.id.joinWhatsAppLayout;
            LinearLayout joinWhatsAppLayout = (LinearLayout) ViewBindings.findChildViewById(root, viewId);
            if (joinWhatsAppLayout == null) break bindViews;
            viewId = R.id.lcwEnjoying;
            if ((CardView) ViewBindings.findChildViewById(root, viewId) == null) break bindViews;
            viewId = R.id.logo;
            if ((PercentRoundedCardView) ViewBindings.findChildViewById(root, viewId) == null) break bindViews;
            viewId = R.id.nonPremiumUserLayout;
            LinearLayout nonPremiumUserLayout = (LinearLayout) ViewBindings.findChildViewById(root, viewId);
            if (nonPremiumUserLayout == null) break bindViews;
            viewId = R.id.premiumLottie;
            if ((LottieAnimationView) ViewBindings.findChildViewById(root, viewId) == null) break bindViews;
            viewId = R.id.premiumLottieContainer;
            if ((CardView) ViewBindings.findChildViewById(root, viewId) == null) break bindViews;
            viewId = R.id.premiumUserLayout;
            LinearLayout premiumUserLayout = (LinearLayout) ViewBindings.findChildViewById(root, viewId);
            if (premiumUserLayout == null) break bindViews;
            viewId = R.id.rateItem;
            SettingsSwitchItemView rateItem = (SettingsSwitchItemView) ViewBindings.findChildViewById(root, viewId);
            if (rateItem == null) break bindViews;
            viewId = R.id.rateShareTextView;
            TextView rateShareTextView = (TextView) ViewBindings.findChildViewById(root, viewId);
            if (rateShareTextView == null) break bindViews;
            viewId = R.id.shareItem;
            SettingsSwitchItemView shareItem = (SettingsSwitchItemView) ViewBindings.findChildViewById(root, viewId);
            if (shareItem == null) break bindViews;
            // This needs no null check because root is the inflated view itself, not a child
            // lookup.
            ScrollView scrollView = (ScrollView) root;
            viewId = R.id.toolbar;
            DeshToolbar toolbar = (DeshToolbar) ViewBindings.findChildViewById(root, viewId);
            if (toolbar == null) break bindViews;
            viewId = R.id.tvAboutUsAppName;
            if ((TextView) ViewBindings.findChildViewById(root, viewId) == null) break bindViews;
            viewId = R.id.tvNoAds;
            if ((TextView) ViewBindings.findChildViewById(root, viewId) == null) break bindViews;
            viewId = R.id.tvSupport;
            if ((TextView) ViewBindings.findChildViewById(root, viewId) == null) break bindViews;
            viewId = R.id.tvSupportUs;
            if ((TextView) ViewBindings.findChildViewById(root, viewId) == null) break bindViews;
            viewId = R.id.tvTitle;
            if ((TextView) ViewBindings.findChildViewById(root, viewId) == null) break bindViews;
            viewId = R.id.whyAds;
            if ((SettingsSwitchItemView) ViewBindings.findChildViewById(root, viewId) == null) break bindViews;
            viewId = R.id.whyAdsLayout;
            if ((CardView) ViewBindings.findChildViewById(root, viewId) == null) break bindViews;

            // The argument order must match the PremiumFeaturesBinding constructor. Swapping two
            // views of the same type, such as the three LinearLayouts, would compile but bind the
            // wrong view.
            binding = new PremiumFeaturesBinding(scrollView, joinWhatsappButton, unlockButton,
                    joinWhatsAppLayout, nonPremiumUserLayout, premiumUserLayout, rateItem,
                    rateShareTextView, shareItem, toolbar);
            // The content view is set only after all lookups succeed, so a missing view throws
            // before anything is shown.
            setContentView(scrollView);
            ActivityUtils.applyInsets(binding.rootView);
            binding.toolbar.setOnMenuItemClickListener(
                    new ToolbarMenuClickListener(0, this));
            // The lazily created subscription view model is cast to BillingManager to read its
            // premiumState flow.
            StateFlow premiumStateFlow =
                    ((BillingManager) SubscriptionManager.viewModelLazy.getValue()).premiumState;
            PremiumStateListener listener =
                    new PremiumStateListener(this);
            // The coroutine runs in the activity's lifecycle scope, so it is cancelled when the
            // activity is destroyed. CoroutineStart.DEFAULT schedules it at once, with no extra
            // context.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new ObserveFlowLambda(this, premiumStateFlow, listener));
            // Asks for a premium access check tagged with the premium page as its purchase origin.
            SubscriptionManager.checkPremiumAccess(PurchaseOrigin.PREMIUM_PAGE);
            binding.btnUnlock.setOnClickListener(new UnlockClickListener(0, this));

            // The title is built at runtime from the app name resource. For an app name of "Desh",
            // the text becomes "Enjoying Desh?".
            binding.rateShareTextView.setText("Enjoying " + getString(R.string.app_name) + "?");
            binding.rateItem.setOnClickListener(new RateClickListener(0, this));
            binding.shareItem.setOnClickListener(new ShareClickListener(0, this));
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
    }

    /**
     * Logs PROMOTION_RATEUS_CLICKED, then a PROMOTION event with the item "RatingClicked". It then
     * opens the store listing for this app's own package name; the view argument is not used.
     */
    public void rate(View v) {
        AnalyticsLogger.logEvent(AnalyticsEvent.PROMOTION_RATEUS_CLICKED);
        AnalyticsLogger.logEventWithItem(
                AnalyticsEvent.PROMOTION, "RatingClicked", null);
        ActivityUtils.openStoreListing(this, getApplicationContext().getPackageName(), null, false);
    }

    /**
     * Logs PROMOTION_SHARE_CLICKED, then a PROMOTION event with the item "ShareClicked", mirroring
     * rate.
     */
    public void share(View v) {
        AnalyticsLogger.logEvent(AnalyticsEvent.PROMOTION_SHARE_CLICKED);
        AnalyticsLogger.logEventWithItem(
                AnalyticsEvent.PROMOTION, "ShareClicked", null);
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        // The shared text comes from remote config under the key "share_text_home", so it can
        // change without an app update.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, AppConfig.getString2("share_text_home"));
        sharingIntent.setType("text/plain");
        // The ACTION_SEND intent is started directly rather than wrapped in a chooser. Which app
        // handles it is left to the system's usual resolution.
        startActivity(sharingIntent);
    }
}
