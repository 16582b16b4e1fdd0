/*
 * Runs the launcher's setup wizard under Robolectric and checks each step against what the
 * shadowed input-method, settings, telephony, notification and package services report. Tests
 * change what the system reports, such as enabled keyboards, the default input method, the
 * manufacturer and installed packages, through shadows. They then launch the activity from the
 * package's launch intent and idle the main looper before reading currentStep, started intents,
 * fragments, dialogs and notifications. Config values go through override, which applies them at
 * once, and the @After hook calls refresh(true). Local file and analytics servers on free ports
 * receive the config fetch and the reports, and they are stopped after use.
 */
package app.evnefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodInfo;
import android.widget.EditText;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Collections;

import analytics.install.KeyboardApplication;
import analyticsserver.AnalyticsServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemProperties;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.clusterdev.hindikeyboard.R;
import com.google.android.material.textfield.TextInputLayout;
import com.ixtebex.evnefen.phonelogin.PhoneLoginActivity;
import com.ixtebex.evnefen.privacy.PrivacyDialogActivity;
import com.ixtebex.settings.SettingsStore;

import app.common2.ActivityUtils;
import app.dialog.DialogPresentation;
import app.events.KeyboardService;
import app.evnefen.intro.IntroSlides;
import app.evnefen.intro.IntroStep;
import app.hint.ChooseHintBottomSheet;
import app.imes.KeyboardApp;
import app.request.InstanceHolder;
import app.ralrolor.EvneFenState;
import app.events.KeyboardTypingTest;
import app.remoteconfig.AppConfig;
import fileserver.FileServer;
import java.io.File;
import java.nio.file.Files;
import app.remoteconfig.AppConfigOverrides;
import kotlin.jvm.internal.Reflection;
import app.onboarding.EnableBottomSheetFragment;
import com.ixtebex.home.HomeActivity;

/**
 * The setup wizard as the launcher starts it, driven by what Android's input method settings
 * report through Robolectric's shadows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SetupWizardTest.ShadowImeSettings.class)
public class SetupWizardTest {
    /** Android's settings answer the enabled subtypes of a keyboard; Robolectric's shadow lacks them. */
    @Implements(InputMethodManager.class)
    public static class ShadowImeSettings extends ShadowInputMethodManager {
        /**
         * Returns the same empty list for every keyboard and for both values of implicit, so every
         * keyboard the wizard asks about reports no enabled subtypes.
         */
        @Implementation
        protected List<InputMethodSubtype> getEnabledInputMethodSubtypeList(InputMethodInfo info, boolean implicit) {
            return Collections.emptyList();
        }
    }

    /**
     * The Robolectric application of the running test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The short component form of this app's keyboard service. Tests write it to
     * DEFAULT_INPUT_METHOD and compare it with the settings intent's fragment-args extra.
     */
    private final String keyboardId =
            new ComponentName(app, KeyboardService.class).flattenToShortString();

    @Before
    public void freshInstall() {
        // Every media source reports a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The setup-report flags outlive one test in the shared sandbox, as they would not on a
        // fresh install.
        ((SharedPreferences) EvneFenState.InstanceHolder.getInstance().state.getValue()).edit().clear().commit();
    }

    @After
    public void dropConfigOverrides() {
        // Called after every test, as the counterpart to the refresh(false) inside override.
        AppConfigOverrides.refresh(true);
    }

    @Test
    public void theLauncherFetchesTheRemoteConfigAndItsRulesSetTheValues() throws Exception {
        // The config server's answer: one param by its default, one by a condition that always holds.
        File folder = Files.createTempDirectory("remote-config").toFile();
        // The two params are typed "b" and "s". The condition "everyone" has an empty rule list.
        Files.writeString(new File(folder, "config.json").toPath(), "{\"conditions\": {\"everyone\": []}, \"params\": {"
                + "\"tenor_enable\": {\"t\": \"b\", \"def\": \"false\"},"
                + "\"share_text_home\": {\"t\": \"s\", \"def\": \"plain\", \"cv\": [{\"c\": \"everyone\", \"v\": \"ruled\"}]}}}");
        // Serves the temporary folder on port 0, so config.json is fetched from a free local port.
        FileServer server = new FileServer(folder, 0);
        try {
            override("remote_config_base_url", String.class, server.baseUrl());
            // Before launch, the built-in value is true, so the false seen later can only come
            // from the fetched config.
            assertTrue(AppConfig.getBoolean("tenor_enable"));
            launch();
            // Polls until the fetched config has been applied.
            KeyboardTypingTest.waitFor(() -> !AppConfig.getBoolean("tenor_enable"));
            // The conditional value wins over the param's default of "plain".
            assertEquals("ruled", AppConfig.getString2("share_text_home"));
        } finally {
            server.stop();
        }
    }

    /** The app on a phone whose SIM card is from India. */
    public static class IndianSimApp extends KeyboardApplication {
        @Override
        public void onCreate() {
            // Set before super.onCreate, so anything the application reads while it is created
            // already sees the SIM country.
            shadowOf(getSystemService(TelephonyManager.class)).setSimCountryIso("in");
            super.onCreate();
        }
    }

    @Test
    @Config(application = IndianSimApp.class)
    public void theSetupScreenSendsTheInstallDetailsWithTheDaysParams() throws Exception {
        // Records the body of each request it receives. Port 0 picks a free port.
        AnalyticsServer server = new AnalyticsServer(0);
        try {
            override("install_analytics_url", String.class, server.baseUrl());
            launch();
            // Waits for the first install report to arrive.
            KeyboardTypingTest.waitFor(() -> !server.bodies.isEmpty());
            JSONObject body = new JSONObject(server.bodies.get(0));
            assertTrue(body.getBoolean("is_first_install"));
            assertEquals(SettingsStore.instance.getInstallationId(), body.getString("installation_id"));
            // The SIM country set as lowercase "in" is reported as "IN".
            assertEquals("IN", body.getString("sim_country"));
            // This device has no Play Store: the referrer says why it is missing.
            assertEquals("FEATURE_NOT_SUPPORTED", body.getString("referrer_string"));
        } finally {
            server.stop();
            // Removes the install-sync key from the cache prefs, so later tests in the shared
            // sandbox start without it.
            SettingsStore.instance.cachePrefs.edit().remove("install_sync_ongoing_or_success").commit();
        }
    }

    /** Sets a config value on this device, as the developer settings do. */
    private static void override(String key, Class<?> type, String value) {
        // setValue takes a Kotlin class, so the Java class, including primitive types such as
        // Long.TYPE, is wrapped first. The refresh that follows applies the value.
        AppConfig.setValue(key, Reflection.getOrCreateKotlinClass(type), value);
        AppConfigOverrides.refresh(false);
    }

    /**
     * Returns the controller, so tests can drive pause, stop and resume themselves.
     */
    private ActivityController<EvneFenActivity> launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<EvneFenActivity> controller =
                Robolectric.buildActivity(EvneFenActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** What the system reports once the user switches the keyboard on in its settings. */
    private void enableKeyboardInSystem() {
        // The null is the keyboard's settings activity, which this one has none of.
        InputMethodInfo info = new InputMethodInfo(app.getPackageName(),
                KeyboardService.class.getName(), "Keyboard", null);
        // Replaces the enabled list with this keyboard alone and leaves the default input method
        // as it was. That is the state in which the wizard shows CHOOSE.
        shadowOf((InputMethodManager) app.getSystemService(InputMethodManager.class))
                .setEnabledInputMethodInfoList(Collections.singletonList(info));
    }

    @Test
    public void stepsFollowTheSystemFromEnableThroughChooseToHome() {
        ActivityController<EvneFenActivity> controller = launch();
        EvneFenActivity activity = controller.get();
        // A fresh install with no keyboard enabled starts at ENABLE.
        assertEquals(SetupStep.ENABLE, activity.currentStep);

        // While the system settings are in front, the screen polls and comes back once the
        // keyboard is switched on.
        activity.viewModel.enableStep.btnStepAction.rootView.performClick();
        // Consumes the settings intent, so the next read returns the relaunch.
        shadowOf(activity).getNextStartedActivity();
        // Pauses the activity as the settings screen coming to the front would.
        controller.pause();
        enableKeyboardInSystem();
        // 250 ms of main-looper time lets the polling notice the enabled keyboard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvneFenActivity.class.getName(), relaunch.getComponent().getClassName());
        // On return the wizard re-checks the system and moves on to CHOOSE.
        controller.resume();
        assertEquals(SetupStep.CHOOSE, activity.currentStep);

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, keyboardId);
        // Writing the setting alone does not reach observers here, so the change is announced on
        // the setting's URI.
        app.getContentResolver().notifyChange(Settings.Secure.getUriFor(Settings.Secure.DEFAULT_INPUT_METHOD), null);
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing this keyboard ends setup: the step moves to CUSTOMIZE, setup_completed is
        // stored and the home screen opens.
        assertEquals(SetupStep.CUSTOMIZE, activity.currentStep);
        assertTrue(activity.prefs.getBoolean("setup_completed", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void enableOpensTheSystemKeyboardSettingsReportsTheStepAndTheSheetAsksAgainOnReturn() throws Exception {
        AnalyticsServer server = new AnalyticsServer(0);
        // Sends the setup-flow reports to the local analytics server.
        override("easy_config_analytics_url", String.class, server.baseUrl());
        ActivityController<EvneFenActivity> controller = launch();
        EvneFenActivity activity = controller.get();
        activity.viewModel.enableStep.btnStepAction.rootView.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, settings.getAction());
        // The extra names this keyboard under the settings screen's fragment-args key.
        assertEquals(keyboardId, settings.getStringExtra(":settings:fragment_args_key"));
        // The step shown and the step clicked go to the setup flow's report.
        KeyboardTypingTest.waitFor(() -> server.bodies.size() == 2);
        // Stopped before the bodies are read. The list it recorded stays readable.
        server.stop();
        // Index 0 is the shown-step report, so index 1 is the click.
        assertTrue(new JSONObject(server.bodies.get(1)).has("enable_step_clicked_ts"));

        // Back from the settings without switching the keyboard on: the enable sheet asks again.
        controller.pause().resume();
        // Lets the resume handling show the sheet before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        EnableBottomSheetFragment sheet = (EnableBottomSheetFragment)
                activity.getSupportFragmentManager().findFragmentByTag("EnableBottomSheet");
        assertNotNull(sheet);
        // Tapping the sheet's header opens the keyboard settings again.
        sheet.binding.header.root.performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void leavingBeforeSetupIsDonePostsTheReminder() {
        ActivityController<EvneFenActivity> controller = launch();
        // Stops the activity while the wizard is still on ENABLE.
        controller.pause().stop();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The reminder is looked up by the fixed id 4567890 under which it is posted.
        assertNotNull(shadowOf(notifications).getNotification(4567890));
        // Tapping the reminder reopens the wizard activity.
        assertEquals(EvneFenActivity.class.getName(), shadowOf(shadowOf(notifications)
                .getNotification(4567890).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void introSlidesShowFirstAndGetStartedMovesToEnable() {
        // With easy_config_variant at 21, the wizard starts at INTRO instead of ENABLE.
        override("easy_config_variant", Long.TYPE, "21");
        EvneFenActivity activity = launch().get();
        assertEquals(SetupStep.INTRO, activity.currentStep);
        IntroStep intro = (IntroStep) activity.viewModel;
        // One drawable is loaded per slide.
        assertEquals(IntroSlides.SLIDES.size(), intro.slideDrawables.size());
        CharSequence firstText = intro.binding.footerSection.pageText.getText();
        // 3300 ms is past the 3000 ms duration that freshInstall gives every media source. By then
        // the page text has changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300));
        assertNotEquals(firstText, intro.binding.footerSection.pageText.getText());

        // The intro's action button moves the wizard to ENABLE.
        intro.binding.bodySection.btnStepAction.rootView.performClick();
        assertEquals(SetupStep.ENABLE, activity.currentStep);
        // Leaving the intro releases its view binding.
        assertNull(intro.binding);
    }

    @Test
    public void chooseOpensThePickerAndOffersTheHintWhenTheUserComesBackWithoutChoosing() {
        // Sets the manufacturer and a system UI version property, the device profile under which
        // this test expects the hint.
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V140");
        // This address is checked again later in the hint sheet's arguments.
        override("xiaomi_choose_hint_video_url", String.class, "http://localhost/choose-hint.mp4");
        // The keyboard is enabled but not the default, so the wizard opens at CHOOSE.
        enableKeyboardInSystem();
        EvneFenActivity activity = launch().get();
        assertEquals(SetupStep.CHOOSE, activity.currentStep);
        activity.viewModel.chooseStep.btnStepAction.rootView.performClick();

        // The picker covers the window, then closes with another keyboard still chosen.
        activity.onWindowFocusChanged(false);
        activity.onWindowFocusChanged(true);
        // Lets the focus handling show the hint sheet.
        shadowOf(Looper.getMainLooper()).idle();
        ChooseHintBottomSheet hint = (ChooseHintBottomSheet)
                activity.getSupportFragmentManager().findFragmentByTag("ChooseHintBottomSheet");
        assertNotNull(hint);
        // The sheet receives the configured video address under arg_video_url.
        assertEquals("http://localhost/choose-hint.mp4", hint.requireArguments().getString("arg_video_url"));
    }

    @Test
    public void privacyConsentComesBeforeTheSettingsAndAcceptingOpensThem() {
        // Turns on the consent dialog, which comes before the keyboard settings.
        override("show_consent_dialog_new", Boolean.TYPE, "true");
        ActivityController<EvneFenActivity> controller = launch();
        EvneFenActivity activity = controller.get();
        activity.viewModel.enableStep.btnStepAction.rootView.performClick();
        // The consent screen is started for a result, not as a plain start.
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PrivacyDialogActivity.class.getName(), consent.intent.getComponent().getClassName());

        PrivacyDialogActivity dialog =
                Robolectric.buildActivity(PrivacyDialogActivity.class, consent.intent).setup().get();
        dialog.binding.privacyAcceptButton.performClick();
        assertTrue(dialog.isFinishing());
        // Accepting stores "yes" as the consent state and closes the dialog.
        assertEquals("yes", SettingsStore.instance.getConsentState());

        // Hands the dialog's result code back to the wizard. Only then does the wizard open the
        // keyboard settings.
        shadowOf(activity).receiveResult(consent.intent, shadowOf(dialog).getResultCode(), null);
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void phoneLoginRejectsAShortNumberAndStoresAValidOne() {
        // Shows the phone login on launch, whatever else the config says.
        override("force_show_phone_login", Boolean.TYPE, "true");
        EvneFenActivity activity = launch().get();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhoneLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The login is started for a result with request code 100.
        assertEquals(100, login.requestCode);

        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class, login.intent).setup().get();
        EditText number = (EditText) phone.binding.etPhoneNumber;
        // Three digits get an error on the field and leave the screen open.
        number.setText("123");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertNotNull(((TextInputLayout) phone.binding.etPhoneNumberLayout).getError());
        assertFalse(phone.isFinishing());
        // The pre-filled prefix alone is no number either.
        number.setText("+91 - ");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(phone.isFinishing());

        // A full number with its country prefix and spaces closes the screen. It is stored exactly
        // as typed under phone_number in the cache prefs.
        number.setText("+91 98765 43210");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(phone.isFinishing());
        assertEquals("+91 98765 43210", SettingsStore.instance.cachePrefs.getString("phone_number", null));
    }

    @Test
    public void afterSetupXiaomiUsersAreAskedToTurnOffGboard() {
        ShadowBuild.setManufacturer("Xiaomi");
        // Turns on the prompt to disable the other keyboard after setup.
        override("xiaomi_disable_gboard_instruction", Boolean.TYPE, "true");
        PackageInfo gboard = new PackageInfo();
        gboard.packageName = ActivityUtils.GBOARD_PACKAGE;
        // A bare PackageInfo is enough for the package manager to report the package named by
        // ActivityUtils.GBOARD_PACKAGE as installed.
        shadowOf(app.getPackageManager()).installPackage(gboard);
        // Only this keyboard is enabled, so launch lands on CHOOSE.
        enableKeyboardInSystem();
        ActivityController<EvneFenActivity> controller = launch();
        EvneFenActivity activity = controller.get();

        // Making this keyboard the default completes setup, and only then does the prompt appear.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, keyboardId);
        app.getContentResolver().notifyChange(Settings.Secure.getUriFor(Settings.Secure.DEFAULT_INPUT_METHOD), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.activeSession);
        // The wizard keeps the prompt in activeSession as a DialogPresentation, whose dialog is
        // checked directly.
        Dialog prompt = ((DialogPresentation) activity.activeSession).dialog;
        assertTrue(prompt.isShowing());

        // Turning off dismisses the prompt and opens settings on the other keyboard's entry.
        prompt.findViewById(R.id.btnTurnOff).performClick();
        assertFalse(prompt.isShowing());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(KeyboardApp.GBOARD.getComponentName(), settings.getStringExtra(":settings:fragment_args_key"));
        // The wizard records that it sent the user to turn the other keyboard off.
        assertTrue(activity.disableGboardOpened);
    }

    @Test
    public void eachSetupStepIsReportedOnceToTheBackend() throws Exception {
        List<Request<?>> reports = new ArrayList<>();
        // Records every request the shared Volley queue accepts whose URL names the setup-report
        // table.
        InstanceHolder.FACTORY.getInstance().requestQueue.addRequestEventListener((request, event) -> {
            // Only the queued event counts, so each request is counted once even though it also
            // raises later events.
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED
                    && request.getUrl().contains("easy_config_gegevensverzameling_v2")) {
                reports.add(request);
            }
        });
        launch();
        assertEquals(1, reports.size());
        Request<?> report = reports.get(0);
        // The report is a PUT filtered to this installation's row, with the installation id as a
        // URL filter.
        assertEquals(Request.Method.PUT, report.getMethod());
        String installationId = SettingsStore.instance.getInstallationId();
        assertTrue(report.getUrl().endsWith("installation_id=eq." + installationId));
        // The body is JSON in UTF-8 that carries the installation id and the time the enable step
        // was shown.
        JSONObject body = new JSONObject(new String(report.getBody(), "UTF-8"));
        assertEquals(installationId, body.getString("installation_id"));
        assertTrue(body.has("enable_step_shown_ts"));

        // The same step shown again is not reported twice.
        launch();
        // A second launch showing ENABLE again leaves the count at one.
        assertEquals(1, reports.size());
    }
}
