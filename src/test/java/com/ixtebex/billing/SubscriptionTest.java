/*
 * Tests the writing assistant's plans page against a local AssistantServer, which is reached
 * through config overrides that openPlans sets before it opens the premium settings row. openPlans
 * creates the server and must run in each test, since reset stops it; reset also clears the
 * overrides and saves the default subscription state. Tests seed a subscription by saving it to
 * SubscriptionManager before the page opens. Pages and sheets are located with find, which walks
 * fragments and their children. A completed purchase is simulated by handing
 * PurchaseResult.Complete to a PurchaseResultConsumer.
 */
package com.ixtebex.billing;

import static app.events.KeyboardTypingTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.billing.purchase.PurchaseResultConsumer;
import app.billing.purchase.WritingAssistantCancelSheet;
import app.events.KeyboardService;
import app.events.KeyboardTypingTest;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppConfigOverrides;
import assistantserver.AssistantServer;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.WebViewActivity;
import com.ixtebex.home.HomeActivity;
import com.ixtebex.settings.SettingsPagesTest;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.settings.ui.SettingsSwitchItemView;
import featurebutton.FeatureButtonState;
import kotlin.jvm.internal.Reflection;

/**
 * The writing assistant's plans page (settings > premium), against the stand-in assistant server
 * in stubs/assistantserver: the free tries are the server's, a purchase ends unpaid as the store
 * is out of reach, and a subscription that the test itself grants is managed, its change of plan ends unpaid too,
 * it is cancelled, and
 * after a completed purchase the success dialog shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    private AssistantServer server;
    private HomeActivity home;

    @After
    public void reset() {
        // server is set by openPlans, which every test calls, so it is not null here.
        server.stop();
        AppConfigOverrides.refresh(true);
        // The state lives in a process-wide flow.
        SubscriptionManager.saveSubscriptionState(SubscriptionState.DEFAULT);
    }

    private SubscriptionFragment openPlans(int attemptsLeft) throws Exception {
        server = new AssistantServer(0);
        // attemptsLeft is the number of free tries the server returns, and the plans page shows
        // it.
        server.attemptsLeft = attemptsLeft;
        AppConfig.setValue("ai_writing_assistant_url", Reflection.getOrCreateKotlinClass(String.class), server.baseUrl());
        AppConfig.setValue("current_subscription_plan_set", Reflection.getOrCreateKotlinClass(String.class), "plan_set_149_1440");
        AppConfigOverrides.refresh(false);
        home = SettingsPagesTest.clickSettingsRow(R.id.tvPremium);
        return find(home.getSupportFragmentManager(), SubscriptionFragment.class);
    }

    /**
     * Depth-first search: a fragment of the type is returned, otherwise its child fragments are
     * searched; the result is null when nothing in the manager or below it matches.
     */
    private static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }


    @Test
    public void theServersFreeTriesShowAndAPurchaseEndsUnpaid() throws Exception {
        SubscriptionFragment plans = openPlans(7);
        // The count arrives from the server after the page opens, so the test waits for the 7 to
        // appear before checking the full text.
        waitFor(() -> plans.binding.tvSubscriptionFree.getText().toString().contains("7"));
        assertEquals("Free trial ends after 7 tries", plans.binding.tvSubscriptionFree.getText().toString());
        // The app sent its state, and keeps the server's.
        assertEquals("premium", server.bodies.get(0).get("source").getAsString());
        // The server's reply is cached as JSON in cachePrefs under subscription_state,
        // attempts_left included.
        assertTrue(SettingsStore.instance.cachePrefs.getString("subscription_state", "").contains("\"attempts_left\":7"));

        plans.binding.planSubscribe.yearly.root.performClick();
        assertTrue(plans.binding.planSubscribe.yearly.root.isSelected());
        assertEquals("Subscribe for ₹1440/year", plans.binding.planSubscribe.subscribe.getText().toString());
        // The purchase cannot reach the store, so it ends in a toast and no subscription becomes
        // active.
        plans.binding.planSubscribe.subscribe.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unable to connect to Play Store. Please try again.", ShadowToast.getTextOfLatestToast());
        assertNull(((SubscriptionState) SubscriptionManager.subscriptionState.getValue()).getActiveSubscription());

        // The billing note's terms link opens the terms page.
        Spanned note = (Spanned) plans.binding.noteBilling.getText();
        // The first clickable span in the billing note is the terms link, and calling its onClick
        // does what a tap would.
        note.getSpans(0, note.length(), ClickableSpan.class)[0].onClick(plans.binding.noteBilling);
        assertEquals(WebViewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePlansPagesSettingsButtonOpensTheAssistantsSettings() throws Exception {
        openPlans(7);
        // The toolbar's settings button is shown on the plans page and hidden while the
        // assistant's settings page is open.
        View settings = home.binding.toolbar.getBinding().settings;
        assertEquals(View.VISIBLE, settings.getVisibility());
        settings.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, settings.getVisibility());
        SettingsSwitchItemView iconRow = home.findViewById(R.id.sivWritingAssistantIcon);
        // The switch state before the click is also the default passed to getBoolean, so the check
        // fails if the click wrote nothing.
        boolean before = iconRow.binding.itemSwitch.isChecked();
        iconRow.binding.contentLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!before, SettingsStore.instance.prefs.getBoolean("enable_writing_assistant_icon", before));
        // Switched off, the keyboard's feature bar leaves the writing assistant's icon out.
        KeyboardService service = KeyboardTypingTest.startKeyboardFor(KeyboardTypingTest.newField());
        // The icon is in the feature bar exactly when the preference is now on, that is, when
        // before was false.
        assertEquals(!before, service.topViewController.state.featureIconsState.getButtons().stream()
                .anyMatch(icon -> icon.button == FeatureButtonState.FeatureButtonType.ENGLISH_ASSISTANT));

        // Back returns to the plans page, where the button shows again.
        home.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, settings.getVisibility());
    }

    @Test
    public void aGrantedSubscriptionIsManagedChangedAndCancelled() throws Exception {
        // Paid by the test's own hand: the store stand-in never sells.
        Subscription monthly = new Subscription("ai_writing_monthly", "token", false, true, true, true,
                System.currentTimeMillis() + 20L * 86400000L, false);
        // The state is saved before the page opens, so the page starts with the monthly plan
        // active.
        SubscriptionManager.saveSubscriptionState(new SubscriptionState(20, List.of(monthly)));
        SubscriptionFragment plans = openPlans(20);
        // Waiting for the server's first request means the page has loaded its state before its
        // views are read.
        waitFor(() -> !server.bodies.isEmpty());
        assertEquals(View.VISIBLE, plans.binding.tvSubscriptionActivated.getVisibility());
        assertEquals(View.GONE, plans.binding.planSubscribe.root.getVisibility());

        plans.binding.manageSubscribe.button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ManageSubscriptionFragment manage = find(home.getSupportFragmentManager(), ManageSubscriptionFragment.class);
        assertTrue(manage.binding.planNameText.getText().toString().endsWith("Monthly"));

        // The sheet marks the current plan; changing it is a purchase too, which the store cannot make.
        manage.binding.editPlanButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChangePlanSheet change = find(manage.getChildFragmentManager(), ChangePlanSheet.class);
        assertTrue(change.binding.monthlyRadio.isChecked());
        change.binding.confirmButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unable to connect to Play Store. Please try again.", ShadowToast.getTextOfLatestToast());

        // changePlanButton opens the cancel sheet, which is found among manage's child fragments.
        manage.binding.changePlanButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WritingAssistantCancelSheet sheet = find(manage.getChildFragmentManager(), WritingAssistantCancelSheet.class);
        sheet.binding.positiveButton.performClick();
        // The earlier toast is still the latest one, so the wait matches this exact text rather
        // than any toast.
        waitFor(() -> "Subscription cancelled".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Subscription cancelled", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.contains("/subscriptions/cancel"));
        // Once cancelled, the first subscription is marked as expiring, and the page's label
        // changes to a countdown to its end.
        assertTrue(((SubscriptionState) SubscriptionManager.subscriptionState.getValue()).getSubscriptions().get(0).isExpiring());
        waitFor(() -> plans.binding.tvSubscriptionActivated.getText().toString().startsWith("Subscription ends in"));
        assertEquals("Subscription ends in 19 days", plans.binding.tvSubscriptionActivated.getText().toString());
    }

    @Test
    public void aCompletedPurchaseOpensTheSuccessDialog() throws Exception {
        // A yearly subscription with no expiry value is saved before the page opens.
        SubscriptionManager.saveSubscriptionState(new SubscriptionState(20, List.of(new Subscription(
                "ai_writing_yearly", "token", false, true, true, true, null, false))));
        SubscriptionFragment plans = openPlans(20);
        // What the purchase flow hands on once the store reports the purchase done.
        new PurchaseResultConsumer(plans).accept(PurchaseResult.Complete.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        // isAdded shows that the dialog was attached to a fragment manager, not merely created.
        assertTrue(find(home.getSupportFragmentManager(), SubscriptionSuccessDialog.class).isAdded());
    }
}
