/*
 * Opens the premium screen with a premium SKU set in AppConfig and, with no store to reach in the
 * test, checks that the unlock shows a connection error toast and leaves the unpaid layout in
 * place, while rate and share start view and send intents. The finally block refreshes the
 * overrides again after the test.
 */
package com.ixtebex.premium;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.events.KeyboardTypingTest;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppConfigOverrides;
import kotlin.jvm.internal.Reflection;

/** The premium screen: unpaid, it offers the unlock, which the out-of-reach store cannot sell; rate and share. */
@RunWith(RobolectricTestRunner.class)
public class PremiumScreenTest {
    @Test
    public void unpaidTheUnlockFailsAndRateAndShareOpen() throws Exception {
        // Sets premium_sku and refreshes the overrides before the activity is built, so the screen
        // reads the product id when it starts.
        AppConfig.setValue("premium_sku", Reflection.getOrCreateKotlinClass(String.class), "premium");
        AppConfigOverrides.refresh(false);
        try {
            PremiumfeaturesActivity premium = Robolectric.buildActivity(PremiumfeaturesActivity.class).setup().get();
            // Idling runs the work the screen posted on start, which chooses between the paid and
            // unpaid layouts checked next.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, premium.binding.nonPremiumUserLayout.getVisibility());
            assertEquals(View.GONE, premium.binding.premiumUserLayout.getVisibility());

            premium.binding.btnUnlock.performClick();
            // The failed purchase attempt answers after the click returns, so waitFor polls until
            // some toast exists before its text is compared.
            KeyboardTypingTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Unable to connect to Play Store. Please try again.", ShadowToast.getTextOfLatestToast());
            // After the failure the unpaid layout is still the one shown.
            assertEquals(View.VISIBLE, premium.binding.nonPremiumUserLayout.getVisibility());

            premium.binding.rateItem.performClick();
            Intent rate = shadowOf(premium).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            premium.binding.shareItem.performClick();
            assertEquals(Intent.ACTION_SEND, shadowOf(premium).getNextStartedActivity().getAction());
        } finally {
            AppConfigOverrides.refresh(true);
        }
    }
}
