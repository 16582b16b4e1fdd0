/*
 * Runs a keyboard setup screen that moves the user through the INTRO, ENABLE, CHOOSE and CUSTOMIZE
 * steps, and sends them to the home screen once this keyboard is both enabled and selected.
 * onResume calls refreshStep, which works out the step from the system input method state, cancels
 * the setup reminder and shows the step through the SetupFlow view model. Tapping enable opens the
 * system input method settings and starts StepHandler polling every 200 ms, while the CHOOSE step
 * registers SettingsObserver on secure settings. Both paths call advanceStep, which relaunches
 * this activity or jumps to CUSTOMIZE when a step is done. onCreate also acts as a launcher that
 * forwards "url", "url_browser" and "activity" extras to other screens and then finishes, and the
 * lifecycle methods keep a foreground flag, the "evnefen" setup_completed preference and a setup
 * reminder notification in step.
 */
package app.evnefen;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import analytics.AnalyticsLogger;

import androidx.appcompat.app.AppCompatActivity;

import app.module.AppModule;

import androidx.activity.OnBackPressedCallback;

import app.ui.binding.ToastLazyHolder;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.about.AboutUs;
import com.ixtebex.billing.SubscriptionManager;
import com.ixtebex.common.ui.ActivityToast;
import com.ixtebex.common.ui.WebViewActivity;
import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.evnefen.privacy.PrivacyDialogActivity;
import com.ixtebex.home.HomeActivity;
import com.ixtebex.premium.PremiumfeaturesActivity;
import com.ixtebex.settings.SettingsStore;
import app.events.KeyboardService;

import app.common2.ActivityUtils;
import app.insets.WindowInsetsHandler;


import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import app.dialog.AlertDialogPresentation;
import app.dialog.DialogPresentation;

import app.eventname.AnalyticsEvent;

import app.ui3.FeatureTracker;
import app.ui3.SetupReminderNotifier;

import app.hint.ChooseHintActions;
import app.hint.ChooseHintBottomSheet;
import app.hint.ChooseHintController;
import app.hint.ChooseHintDismissHandler;

import timber.log.Timber;

import keyboard.input.Analytics;

import app.onboarding.EnableBottomSheetFragment;


import app.billing.purchase.PurchaseOrigin;

import app.remoteconfig.AppConfig;

import app.setup.SetupScreen;

import app.ralrolor.EvneFenReporter;
import app.ralrolor.EvneFenState;

import androidx.core.splashscreen.SplashScreen;

import toast.ToastPresenter;

import androidx.viewbinding.ViewBindings;

import app.setupflow.SetupFlow;

import evnefen.EvneFenContract;

import androidx.core.view.ViewCompat;

/**
 * Activity for the easy config.
 */
public class EvneFenActivity extends AppCompatActivity implements EvneFenContract.Presenter {
    /**
     * onResume drops every callback and message queued on this handler before it refreshes the
     * step.
     */
    public final Handler mainHandler = new Handler();
    /**
     * Its notificationManager is filled in onCreate and may stay null, so every cancel of the
     * reminder id checks for null first.
     */
    public final SetupReminderNotifier notificationHelper = new SetupReminderNotifier();
    /**
     * Enabled from construction. Back on INTRO marks the intro as seen and runs refreshStep again,
     * and back on CUSTOMIZE closes the task. Back on any other step, including a null step before
     * the first refresh, asks for confirmation.
     */
    public final OnBackPressedCallback backPressCallback =
            new OnBackPressedCallback(true) {
                @Override
                public final void handleOnBackPressed() {
                    if (currentStep == SetupStep.INTRO) {
                        if (currentStep != SetupStep.INTRO) {
                            return;
                        }
                        // Must be written before refreshStep, which reads this preference; without
                        // it refreshStep would pick INTRO again whenever the view model still
                        // wants the intro, and back would change nothing.
                        SettingsStore.instance.prefs.edit().putBoolean("easy_config_intro_seen", true)
                                .apply();
                        refreshStep();
                    } else {
                        if (currentStep == SetupStep.CUSTOMIZE) {
                            // finishAffinity finishes this activity and the activities below it in
                            // the task that share its affinity.
                            finishAffinity();
                        } else {
                            AlertDialogPresentation exitDialog =
                                    AlertDialogPresentation.AlertDialogFactory
                                            .createForActivity(EvneFenActivity.this);
                            // ENABLE gets the activate wording, and any other step that reaches
                            // this branch gets the select wording; the positive button below
                            // follows the same split.
                            String title =
                                    (currentStep == SetupStep.ENABLE)
                                            ? getString(R.string.easy_config_v12_activate_button_text)
                                            : getString(R.string.easy_config_v12_select_button_text);
                            exitDialog.dialog2.setTitle(title);
                            exitDialog.setMessage(
                                    getString(
                                            R.string.easy_config_exit_confirmation_dialog_message,
                                            getString(R.string.app_name)));
                            String positiveText =
                                    (currentStep == SetupStep.ENABLE)
                                            ? getString(R.string.activate)
                                            : getString(R.string.easy_config_v12_select_button_text);
                            // -1 matches DialogInterface.BUTTON_POSITIVE, so this sets the
                            // dialog's positive button.
                            exitDialog.setButton(
                                    positiveText,
                                    -1,
                                    new CricketConfigCallbacks(EvneFenActivity.this));
                            exitDialog.setNegativeButton(
                                    R.string.exit,
                                    new CricketConfigErrorCallbacks(EvneFenActivity.this));
                            exitDialog.show();
                        }
                    }
                }
            };
    /**
     * Registered only while the step is CHOOSE. Its registered flag mirrors the content resolver
     * state, so unregisterSettingsObserver can be called from any lifecycle method.
     */
    public final SettingsObserver settingsObserver = new SettingsObserver();
    /** Whether the disable Gboard settings were opened. */
    public boolean disableGboardOpened = false;
    /**
     * Built by hand in onCreate from the inflated holder layout, after each required child view
     * has been found.
     */
    public ToastLazyHolder screenViews;
    public FeatureTracker eventLogger;
    /**
     * Cleared when a result for request code 100 arrives; while it is true, onStop does not post
     * the setup reminder.
     */
    public boolean settingsResultPending;
    /**
     * Created in onCreate over the second container and the lazy loading view, and finished and
     * released in onDestroy.
     */
    public SetupScreen bottomSheetController;
    /**
     * Created in onCreate only after the launcher extras have been handled, which is why onDestroy
     * checks it for null.
     */
    public StepHandler stepHandler;
    /**
     * Null until the first refreshStep, and updateStepLogging returns early while it is null. The
     * switch in advanceStep would throw NullPointerException on it, so the polling and the
     * observer that call advanceStep only start after a step is set.
     */
    public SetupStep currentStep;
    /**
     * While this is null, refreshStep and updateStepLogging return without effect and the
     * lifecycle methods skip their hint work.
     */
    public SetupFlow viewModel;
    /** Whether the privacy dialog was launched from the enable step. */
    public boolean privacyDialogLaunched = false;

    /**
     * Set when enable opens the settings screen. onPause copies it into privacyPromptShown and
     * then clears it, so it only spans one pause.
     */
    public boolean launchedSettings = false;
    /**
     * Opened in onCreate on the "evnefen" file. onStop reads setup_completed from it, and
     * advanceStep and refreshStep set that key.
     */
    public SharedPreferences prefs;
    /** Whether settings had been opened when the activity was last paused. */
    public boolean privacyPromptShown = false;

    /** Set by {@link #onPrivacyDismissed()}. */
    public boolean privacyAccepted = false;

    /**
     * Closed and cleared before each new step is shown and on destroy, so at most one session
     * stays open.
     */
    public DialogPresentation activeSession;

    /**
     * Taken from the application context in onCreate; when it is null, the chooser button shows a
     * toast instead of the picker.
     */
    public InputMethodManager inputMethodManager;
    public Rect visibleRect;

    /**
     * Checks whether the current step has been completed and moves on when it has.
     */
    public static void advanceStep(EvneFenActivity evneFenActivity) {
        // This check runs before the step switch. While disableGboardOpened is set and
        // ActivityUtils.isGboardEnabled reports false, the step is ignored and the activity
        // relaunches itself with the audio flag, which openHomeScreen later forwards.
        if (evneFenActivity.disableGboardOpened
                && !ActivityUtils.isGboardEnabled(evneFenActivity)) {
            AnalyticsLogger.logEvent(AnalyticsEvent.DISABLE_GBOARD_COMPLETED_EC);
            evneFenActivity.launchEvneFen(true);
            return;
        }
        // A null currentStep would throw NullPointerException here; callers only reach this after
        // refreshStep or onEnableClicked has set a step.
        switch (evneFenActivity.currentStep) {
            case ENABLE:
                // ENABLE leaves currentStep unchanged, so StepHandler keeps polling every 200 ms.
                // Relaunching with SINGLE_TOP and CLEAR_TOP brings this activity back, and the
                // next refreshStep clears the queued checks and moves to CHOOSE.
                if (ActivityUtils.isKeyboardEnabled(evneFenActivity)) {
                    AnalyticsLogger.logEvent(AnalyticsEvent.ENABLE_COMPLETED);
                    EvneFenReporter.sendInstallationData(
                            evneFenActivity,
                            "eccs_enable_step_completed",
                            new StepTimestampProperties("enable_step_completed_ts"));
                    evneFenActivity.launchEvneFen(false);
                }

                break;
            case CHOOSE:
                if (ActivityUtils.isKeyboardSelected(evneFenActivity.getApplicationContext())) {
                    AnalyticsLogger.logEventWithItem(AnalyticsEvent.CHOOSE_COMPLETED, null, null);
                    EvneFenState evneFenState = EvneFenState.InstanceHolder.getInstance();
                    // onResume writes true to this flag and onPause writes false, so it tells
                    // whether this screen was in the foreground when the selection was detected.
                    // For example, picking the keyboard from the picker shown over this screen
                    // reports "easy_config".
                    boolean fromEc =
                            ((SharedPreferences) evneFenState.state.getValue())
                                    .getBoolean("eccs_is_easy_config_in_foreground", false);
                    Analytics.track(
                            AnalyticsEvent.CHOOSE_STEP_COMPLETED, "from", fromEc ? "easy_config" : "other");
                    if (fromEc) {
                        AnalyticsLogger.logEventWithItem(
                                AnalyticsEvent.CHOOSE_STEP_COMPLETED_FROM_EVNEFEN, null, null);
                    }
                    EvneFenReporter.sendInstallationData(
                            evneFenActivity,
                            "eccs_setup_completed",
                            new SetupCompletedProperties(fromEc));
                    // The hint sheet is looked up by tag on the controller's host, dismissed if
                    // present, and the hint state is reset, so no stale hint shows after setup is
                    // done.
                    ChooseHintController hintController =
                            (ChooseHintController) evneFenActivity.viewModel.chooseHintController.getValue();
                    Object hintSheet =
                            hintController.host.getSupportFragmentManager().findFragmentByTag("ChooseHintBottomSheet");
                    if (hintSheet instanceof ChooseHintBottomSheet) {
                        ((ChooseHintBottomSheet) hintSheet).dismiss();
                    }
                    hintController.hintState = ChooseHintController.ChooseHintState.WAITING_FOR_CHOOSER_OPEN;
                    // onWindowFocusChanged sets hintShown when it offers the hint sheet, so this
                    // event counts completions that followed a hint.
                    if (hintController.hintShown) {
                        AnalyticsLogger.logEvent(AnalyticsEvent.CHOOSE_COMPLETED_AFTER_HINT);
                    }
                    // Stored here so that onStop stops posting the setup reminder from now on.
                    evneFenActivity.prefs.edit().putBoolean("setup_completed", true).apply();
                    // Cancels the setup reminder notification.
                    NotificationManager notificationManager = evneFenActivity.notificationHelper.notificationManager;
                    if (notificationManager != null) {
                        notificationManager.cancel(4567890);
                    }
                    // CUSTOMIZE is set directly rather than through refreshStep, and the observer
                    // is removed so later secure settings changes do not call this again.
                    evneFenActivity.currentStep = SetupStep.CUSTOMIZE;
                    evneFenActivity.unregisterSettingsObserver();
                    // advanceStep can run on the observer's callback thread, so the remaining work
                    // is posted to the UI thread.
                    evneFenActivity.runOnUiThread(new BackgroundTask(0, evneFenActivity));
                    return;
                }

                break;
            default:
                break;
        }
    }

    /**
     * Opens the input method settings, falling back to the main settings screen.
     *
     * @param context current context.
     * @param keyboardId input method id passed as the settings fragment argument.
     * @param showInBackground whether the intents go through {@link KeyboardService#prepareForBackground}.
     */
    public static void openInputMethodSettings(
            Context context, String keyboardId, boolean showInBackground) {
        // The intent targets the input method settings screen and carries keyboardId twice under
        // the same key: as a plain extra and inside a show_fragment_args bundle. onEnableClicked
        // passes an id made of the package name, a slash and the full KeyboardService class name.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_INPUT_METHOD_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Bundle bundle = new Bundle();
        bundle.putString(":settings:fragment_args_key", keyboardId);
        intent.putExtra(":settings:fragment_args_key", keyboardId);
        intent.putExtra(":settings:show_fragment_args", bundle);
        // prepareForBackground is applied to this intent and, on fallback, to the general settings
        // intent as well, so both launches are prepared the same way.
        if (showInBackground) {
            KeyboardService.prepareForBackground(intent);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppModule.getFirebaseCrashlytics().recordException(e);
            try {
                Intent gotoSettings = new Intent(Settings.ACTION_SETTINGS);
                if (showInBackground) {
                    KeyboardService.prepareForBackground(gotoSettings);
                }
                context.startActivity(gotoSettings);
            } catch (ActivityNotFoundException e2) {
                AppModule.getFirebaseCrashlytics().recordException(e2);
            }
        }
    }

    public final void openHomeScreen() {
        // Finishing after HomeActivity starts removes the setup screen from the back stack.
        Intent intent = new Intent(this, HomeActivity.class);
        // Forwards the audio flag that launchEvneFen sets, so the home screen receives it too.
        if (getIntent().getBooleanExtra("play_type_in_any_app_audio", false)) {
            intent.putExtra("play_type_in_any_app_audio", true);
        }
        startActivity(intent);
        finish();
    }

    public final void onChooseClicked() {
        // Taps outside the CHOOSE step are ignored.
        if (currentStep == SetupStep.CHOOSE) {
            AnalyticsLogger.logEventWithItem(AnalyticsEvent.CHOOSE_CLICKED, null, null);
            String previousKeyboard = ActivityUtils.getPreviousKeyboard(this);
            // A missing previous keyboard, or one equal to this app's package, is reported as
            // "UNKNOWN", and the subtype lookup below then also receives "UNKNOWN".
            if (previousKeyboard == null || previousKeyboard.equals(getPackageName())) {
                previousKeyboard = "UNKNOWN";
            }
            Analytics.track(
                    AnalyticsEvent.CHOOSE_STEP_CLICKED,
                    "previous_keyboard",
                    previousKeyboard,
                    "previous_keyboard_subtype",
                    ActivityUtils.getKeyboardSubtype(this, previousKeyboard));
            SettingsStore.instance.savePreviousKeyboard(true);

            EvneFenReporter.sendInstallationData(
                    this,
                    "eccs_choose_step_clicked",
                    new StepTimestampProperties("choose_step_clicked_ts"));
            ChooseHintController hintController =
                    (ChooseHintController) viewModel.chooseHintController.getValue();
            // Only when xiaomiVideoEnabled is set does the hint state move to waiting for focus
            // loss, which arms the focus sequence in onWindowFocusChanged. Otherwise the state
            // stays at WAITING_FOR_CHOOSER_OPEN and no hint is offered.
            if (hintController.xiaomiVideoEnabled) {
                hintController.hintState =
                        ChooseHintController.ChooseHintState.HAS_OPENED_CHOOSER_WAITING_FOR_FOCUS_LOSS;
            }
            openInputMethodChooser();
        }
    }

    public final void onEnableClicked() {
        // Taps outside the ENABLE step do nothing, including retries from onActivityResult or
        // onPrivacyAccepted that arrive after the step has changed.
        if (currentStep != SetupStep.ENABLE) {
            return;
        }
        AnalyticsLogger.logEventWithItem(AnalyticsEvent.ENABLE_CLICKED, null, null);
        Analytics.track(AnalyticsEvent.ENABLE_STEP_CLICKED);

        // When consent is still "consent_not_set" and the remote config flag is on, the privacy
        // dialog is shown first with request code 0, and settings are not opened yet.
        if (SettingsStore.instance.getConsentState().equals("consent_not_set")
                && AppConfig.getBoolean("show_consent_dialog_new")) {
            // onActivityResult runs before onResume, so a result code 4 calls this method again,
            // which can open settings and queue a check. This flag then makes the next refreshStep
            // consume the flag instead of removing that queued message.
            privacyDialogLaunched = true;
            Intent intent = new Intent(this, PrivacyDialogActivity.class);
            intent.putExtra("extra_from", "new_consent");
            intent.putExtra(
                    "privacy_dialog_accept_button_res",
                    R.drawable.evnefen_v6_button_background_active);
            startActivityForResult(intent, 0);
        } else {
            EvneFenReporter.sendInstallationData(
                    this,
                    "eccs_enable_step_clicked",
                    new StepTimestampProperties("enable_step_clicked_ts"));
            // showInBackground is false here, so the settings intents are started as built.
            openInputMethodSettings(
                    this, this.getPackageName() + "/" + KeyboardService.class.getName(), false);

            // The first completion check runs after 200 ms. StepHandler then repeats it every 200
            // ms while the step stays ENABLE or disableGboardOpened is set.
            stepHandler.sendMessageDelayed(
                    stepHandler.obtainMessage(StepHandler.STEP_MESSAGE_WHAT), 200L);
            // onPause turns this into privacyPromptShown, which lets the next refreshStep show the
            // enable bottom sheet if the keyboard is still not enabled.
            launchedSettings = true;
        }
    }

    @Override
    public final void onPrivacyDismissed() {
        // refreshStep shows the enable bottom sheet only while privacyAccepted is false, and
        // nothing in this class resets it, so after one dismissal this instance does not show the
        // sheet again.
        privacyAccepted = true;
    }

    @Override
    public final void onPrivacyAccepted() {
        AnalyticsLogger.logEvent(AnalyticsEvent.ENABLE_PRIVACY_PROMPT_CLICKED);
        // Retries the enable flow, which still only acts while the step is ENABLE.
        onEnableClicked();
    }

    public final void openInputMethodChooser() {
        SetupFlow viewModel = this.viewModel;
        // cameFromEnableStep picks the event once and is then cleared, so later chooser taps are
        // tracked as direct.
        FeatureTracker.Event event =
                viewModel.cameFromEnableStep
                        ? FeatureTracker.Event.CHOOSE_STEP_CLICKED_AFTER_ENABLE
                        : FeatureTracker.Event.CHOOSE_STEP_CLICKED_DIRECT;
        FeatureTracker.playClip(viewModel.activity.eventLogger, event);
        viewModel.cameFromEnableStep = false;
        // Without an input method manager, a long toast says the picker cannot be shown.
        if (inputMethodManager != null) {
            inputMethodManager.showInputMethodPicker();
        } else {
            CharSequence notPossibleMsg =
                    AppModule.getAppContext()
                            .getText(R.string.not_possible_im_picker);
            ToastPresenter.show(notPossibleMsg, Toast.LENGTH_LONG);
        }
    }

    public final void refreshStep() {
        // Returns early because stepHandler and prefs are used below.
        if (viewModel == null) {
            return;
        }
        if (privacyDialogLaunched) {
            // Consumes the launch flag instead of stopping the pending step checks.
            privacyDialogLaunched = false;
        } else {
            // Stops the 200 ms completion polling, since the step is about to be worked out again
            // from system state.
            stepHandler.removeMessages(StepHandler.STEP_MESSAGE_WHAT);
        }

        NotificationManager notificationManager = notificationHelper.notificationManager;
        if (notificationManager != null) {
            notificationManager.cancel(4567890);
        }
        // Removing the observer first means the CHOOSE branch below registers it at most once and
        // the registered flag stays accurate.
        unregisterSettingsObserver();

        // Selection takes priority over every other state: a selected keyboard marks setup as done
        // and leaves for the home screen without logging a step.
        if (ActivityUtils.isKeyboardSelected(getApplicationContext())) {
            prefs.edit().putBoolean("setup_completed", true).apply();
            openHomeScreen();
            return;
        }
        if (ActivityUtils.isKeyboardEnabled(this)) {
            currentStep = SetupStep.CHOOSE;
            // notifyForDescendants is true, so any change under secure settings, such as the
            // default input method, calls advanceStep.
            getContentResolver()
                    .registerContentObserver(Settings.Secure.CONTENT_URI, true, settingsObserver);
            settingsObserver.registered = true;
        } else {
            // INTRO is only chosen while the view model asks for it and the back button has not
            // yet stored easy_config_intro_seen.
            if (viewModel.shouldShowIntro()
                    && !SettingsStore.instance.prefs.getBoolean("easy_config_intro_seen", false)) {
                currentStep = SetupStep.INTRO;
            } else {
                currentStep = SetupStep.ENABLE;

                // Example: the user taps enable, settings open, onPause sets privacyPromptShown,
                // and the user returns without enabling the keyboard. This branch then shows the
                // enable bottom sheet, unless onPrivacyDismissed has already run.
                if (privacyPromptShown && !privacyAccepted) {
                    SetupFlow viewModel1 =
                            viewModel;
                    EvneFenActivity evneFenActivity = viewModel1.activity;
                    AnalyticsLogger.logEvent(AnalyticsEvent.ENABLE_PRIVACY_PROMPT_SHOWN);
                    viewModel1.onPrivacyPromptShown();

                    new EnableBottomSheetFragment(evneFenActivity)
                            .show(evneFenActivity.getSupportFragmentManager(), "EnableBottomSheet");
                }
            }
        }

        // The shown step is logged before the config page event, which reports
        // currentStep.getStep().
        updateStepLogging();
        Analytics.track(AnalyticsEvent.CONFIG_PAGE, "step", currentStep.getStep());
    }

    public final void launchEvneFen(boolean playTypeInAnyAppAudio) {
        Intent intent = new Intent(this, EvneFenActivity.class);
        // SINGLE_TOP with CLEAR_TOP reuses an existing instance through onNewIntent instead of
        // stacking a new one.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The flag travels with the intent, so a newly created instance restores it in onCreate
        // when there is no saved state.
        intent.putExtra("is_disable_gboard_settings_opened", disableGboardOpened);
        // The audio extra is added only when requested; openHomeScreen forwards it.
        if (playTypeInAnyAppAudio) {
            intent.putExtra("play_type_in_any_app_audio", true);
        }
        startActivity(intent);
    }

    public final void unregisterSettingsObserver() {
        // The registered flag prevents unregistering an observer that is not registered.
        if (!settingsObserver.registered) {
            return;
        }
        try {
            getContentResolver().unregisterContentObserver(settingsObserver);
            settingsObserver.registered = false;
        } catch (Exception e) {
            AppModule.getFirebaseCrashlytics().recordException(e);
        }
    }

    public final void updateStepLogging() {
        // Nothing is shown until both a step and a view model exist.
        if (currentStep == null || viewModel == null) {
            return;
        }
        // Any open dialog session is closed before the next step is shown, so it does not outlive
        // its step.
        DialogPresentation session = activeSession;
        if (session != null) {
            session.close();
            activeSession = null;
        }
        viewModel.showStep(currentStep);
        // Only ENABLE and CHOOSE send a shown event; INTRO and CUSTOMIZE do not.
        if (currentStep == SetupStep.ENABLE) {
            EvneFenReporter.sendInstallationData(
                    this,
                    "eccs_enable_step_shown_logged",
                    new StepTimestampProperties("enable_step_shown_ts"));
        } else if (currentStep == SetupStep.CHOOSE) {
            EvneFenReporter.sendInstallationData(
                    this,
                    "eccs_choose_step_shown_logged",
                    new StepTimestampProperties("choose_step_shown_ts"));
        }
    }

    @Override
    public final FeatureTracker getEventLogger() {
        return eventLogger;
    }

    @Override
    public final void openSecurityDetails() {
        String securityUrl = getString(R.string.security_url);

        Intent url = new Intent(this, WebViewActivity.class);
        url.putExtra("title_text", getString(R.string.security_details));
        url.putExtra("url", securityUrl);
        startActivity(url);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 only clears settingsResultPending, which lets onStop post the reminder
        // again.
        if (requestCode == 100) {
            settingsResultPending = false;
        }

        // Result code 4 retries enable for any request code; onEnableClicked ignores it unless the
        // step is ENABLE.
        if (resultCode == 4) {
            onEnableClicked();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The splash screen is installed, and the window is set up, before super.onCreate and
        // before any view is inflated.
        SplashScreen.installSplashScreen(this);
        ActivityUtils.setupWindow(this, true, true);
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = getLayoutInflater();
        // Required children are looked up one by one, and missingId always names the view being
        // looked up. For example, if flContainer is absent, the exception at the end reports
        // flContainer.
        View view = layoutInflater.inflate(R.layout.activity_easy_config_holder, null, false);
        int missingId = R.id.evneFenToastView;
        ActivityToast toast = (ActivityToast) ViewBindings.findChildViewById(view, R.id.evneFenToastView);
        if (toast != null) {
            missingId = R.id.flContainer;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, R.id.flContainer);
            if (container != null) {
                missingId = R.id.newExpLoadingView;
                LazyView loadingView = (LazyView) ViewBindings.findChildViewById(view, R.id.newExpLoadingView);
                if (loadingView != null) {
                    FrameLayout rootView = (FrameLayout) view;
                    screenViews = new ToastLazyHolder(rootView, toast, container, loadingView);
                    setContentView(rootView);

                    // A saved instance state takes priority over the launch intent, so the flag
                    // survives recreation such as rotation.
                    if (savedInstanceState != null) {
                        disableGboardOpened =
                                savedInstanceState.getBoolean("is_disable_gboard_settings_opened", false);
                    } else {
                        disableGboardOpened =
                                getIntent().getBooleanExtra("is_disable_gboard_settings_opened", false);
                    }
                    // Launcher extras are checked in the order url, url_browser, activity. Each
                    // match starts another screen and finishes before any setup field is built,
                    // and finishing inside onCreate skips onStart through onStop, so only
                    // onDestroy sees the partly built activity.
                    Bundle inputBundle = getIntent().getExtras();
                    if (inputBundle != null) {
                        try {
                            if (inputBundle.containsKey("url")) {
                                CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                                int navColorCeil = getColor(R.color.custom_tab_title);
                                // ORing with 0xFF000000 forces full opacity; for example,
                                // 0x00336699 becomes 0xFF336699.
                                navColorCeil = navColorCeil | 0xFF000000;

                                Bundle extras = new Bundle();
                                extras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", navColorCeil);
                                intentBuilder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(navColorCeil).build());
                                intentBuilder.setShowTitle(true);
                                Intent customTabIntent = intentBuilder.build().intent;

                                // NEW_TASK is added because this activity finishes right after the
                                // launch.
                                customTabIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    customTabIntent.setData(Uri.parse(inputBundle.getString("url")));
                                    startActivity(customTabIntent, null);
                                } catch (ActivityNotFoundException e) {
                                    AppModule.getFirebaseCrashlytics().recordException(e);

                                    final Intent gotoWeb = new Intent(getApplicationContext(), WebViewActivity.class);
                                    gotoWeb.putExtra("url", inputBundle.getString("url"));
                                    gotoWeb.putExtra("title_text", getString(R.string.app_name));
                                    gotoWeb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(gotoWeb);
                                }
                                finish();
                                return;
                            } else if (inputBundle.containsKey("url_browser")) {
                                // "url_browser" goes straight to an ACTION_VIEW intent, so any app
                                // that handles the link may open it.
                                final Intent gotoBrowser = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(inputBundle.getString("url_browser")));
                                gotoBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(gotoBrowser);
                                finish();
                                return;

                            } else if (inputBundle.containsKey("activity")) {
                                String activityName = inputBundle.getString("activity");
                                // A null activity value makes this switch throw
                                // NullPointerException; the catch below records it, and onCreate
                                // continues to the normal setup screen.
                                switch (activityName) {
                                    case "theme": {
                                        startActivity(new Intent(getApplicationContext(), HomeActivity.class)
                                                .putExtra("referring_screen", 1)
                                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                        finish();
                                        return;
                                    }
                                    case "premium": {
                                        startActivity(new Intent(getApplicationContext(), PremiumfeaturesActivity.class)
                                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                        finish();
                                        return;
                                    }
                                    case "about": {
                                        startActivity(new Intent(getApplicationContext(), AboutUs.class)
                                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                        finish();
                                        return;
                                    }
                                    // Any value other than theme, premium and about opens the home
                                    // screen.
                                    default:
                                        startActivity(new Intent(getApplicationContext(), HomeActivity.class)
                                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                        finish();
                                        return;
                                }
                            }
                        } catch (Exception e) {
                            // Any failure in the launcher branch, such as no app for url_browser,
                            // is recorded, and setup continues as if no extra had matched.
                            AppModule.getFirebaseCrashlytics().recordException(e);
                            e.printStackTrace();
                        }
                    }
                    // May be null; openInputMethodChooser handles that case.
                    this.inputMethodManager =
                            (InputMethodManager) this.getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                    eventLogger = new FeatureTracker(this);

                    NotificationManager notificationManager;
                    // The instanceof check leaves the manager null instead of failing when the
                    // service is missing.
                    Object notificationService = this.getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                    if (notificationService instanceof NotificationManager) {
                        notificationManager = (NotificationManager) notificationService;
                    } else {
                        notificationManager = null;
                    }
                    notificationHelper.notificationManager = notificationManager;

                    // Opening the screen removes any setup reminder already showing.
                    NotificationManager notificationManager1 = notificationHelper.notificationManager;
                    if (notificationManager1 != null) {
                        notificationManager1.cancel(4567890);
                    }

                    // This file holds setup_completed and is separate from the EvneFenState
                    // preferences that hold the foreground flag.
                    prefs = getSharedPreferences("evnefen", MODE_PRIVATE);

                    stepHandler = new StepHandler(this);
                    bottomSheetController =
                            new SetupScreen(
                                    screenViews.secondContainer,
                                    screenViews.lazyView,
                                    new SetupFlowCallback(this));
                    // Premium access is checked with the background origin each time the setup
                    // screen is created.
                    SubscriptionManager.checkPremiumAccess(PurchaseOrigin.BACKGROUND);

                    FrameLayout rootContainer = screenViews.container;
                    ViewCompat.setOnApplyWindowInsetsListener(
                            rootContainer, new WindowInsetsHandler(647, new InsetsListener(this)));
                    return;
                }
            }
        }
        // Reached only when one of the required child views is absent.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        // onCreate may finish early, before these are set up.
        if (this.bottomSheetController != null) {
            this.bottomSheetController.finish();
            this.bottomSheetController = null;
        }

        // Removing the queued checks stops the handler from calling advanceStep after destruction.
        if (stepHandler != null) {
            stepHandler.removeMessages(StepHandler.STEP_MESSAGE_WHAT);
        }
        unregisterSettingsObserver();

        DialogPresentation session = activeSession;
        if (session != null) {
            session.close();
            activeSession = null;
        }

        super.onDestroy();
        // Checked for null because a launcher finish in onCreate leaves the event logger unset.
        if (eventLogger != null) {
            eventLogger.stop();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets openHomeScreen see extras from launchEvneFen, such as the
        // audio flag, when the existing instance is reused.
        setIntent(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // The foreground flag that advanceStep reads is cleared on every pause.
        SharedPreferences.Editor editor =
                ((SharedPreferences) EvneFenState.InstanceHolder.getInstance().state.getValue()).edit();
        if (editor != null) {
            SharedPreferences.Editor updatedEditor =
                    editor.putBoolean("eccs_is_easy_config_in_foreground", false);
            if (updatedEditor != null) {
                updatedEditor.apply();
            }
        }
        // Secure settings are not observed while paused; refreshStep registers the observer again
        // on resume if the step is CHOOSE.
        unregisterSettingsObserver();
        // Example: enable opened settings, so launchedSettings is true. The pause records
        // privacyPromptShown and plays ENABLE_SETTINGS_OPENED, or DISABLE_GBOARD_CLICKED when
        // disableGboardOpened is set.
        if (launchedSettings) {
            privacyPromptShown = true;
            if (disableGboardOpened) {
                eventLogger.play(
                        FeatureTracker.Event.DISABLE_GBOARD_CLICKED,
                        new EmptySupplier(1));
            } else {
                eventLogger.play(
                        FeatureTracker.Event.ENABLE_SETTINGS_OPENED,
                        new EmptySupplier(1));
            }
        } else {
            privacyPromptShown = false;
        }
        // Cleared so the next pause reports settings only if they were opened again.
        launchedSettings = false;
        // Playback continues in the background only when the current event allows it; with no
        // current event, it stops.
        if (eventLogger.currentEvent == null || !eventLogger.currentEvent.getShouldPlayInBackground()) {
            this.eventLogger.stop();
        }
        // An open hint sheet is closed and the hint state reset, so a pause partway through the
        // focus sequence does not leave it half done.
        if (this.viewModel != null) {
            ChooseHintController hintController =
                    (ChooseHintController) this.viewModel.chooseHintController.getValue();
            Object hintSheet =
                    hintController.host.getSupportFragmentManager().findFragmentByTag("ChooseHintBottomSheet");
            if (hintSheet instanceof ChooseHintBottomSheet) {
                ((ChooseHintBottomSheet) hintSheet).dismiss();
            }
            hintController.hintState = ChooseHintController.ChooseHintState.WAITING_FOR_CHOOSER_OPEN;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Set before refreshStep, so a selection detected while this screen is showing counts as
        // coming from it.
        SharedPreferences.Editor editor =
                ((SharedPreferences) EvneFenState.InstanceHolder.getInstance().state.getValue()).edit();
        if (editor != null) {
            SharedPreferences.Editor updatedEditor =
                    editor.putBoolean("eccs_is_easy_config_in_foreground", true);
            if (updatedEditor != null) {
                updatedEditor.apply();
            }
        }
        Timber.d("onResume");
        // Queued handler work from before the pause is dropped, and the event logger is stopped.
        this.mainHandler.removeCallbacksAndMessages(null);
        this.eventLogger.stop();
        if (this.viewModel != null) {
            ChooseHintController hintController =
                    (ChooseHintController) this.viewModel.chooseHintController.getValue();
            // Reset before refreshStep, so the hint focus sequence starts fresh after every
            // resume.
            hintController.hintState = ChooseHintController.ChooseHintState.WAITING_FOR_CHOOSER_OPEN;
        }

        refreshStep();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate restores this before it looks at the intent extra.
        outState.putBoolean("is_disable_gboard_settings_opened", disableGboardOpened);
    }

    @Override
    public final void onStop() {
        super.onStop();

        // The reminder is posted on every stop until setup_completed is stored, except while a
        // result for request code 100 is pending.
        if (!prefs.getBoolean("setup_completed", false) && !settingsResultPending) {
            this.notificationHelper.showSetupReminder(this);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The hint focus sequence only runs when the view model's step is CHOOSE; it reads
        // viewModel.step rather than currentStep.
        if (viewModel != null
                && viewModel.step == SetupStep.CHOOSE) {
            ChooseHintController hintController =
                    (ChooseHintController) viewModel.chooseHintController.getValue();
            EvneFenActivity activity = hintController.host;
            // The states form a cycle. onChooseClicked sets waiting for focus loss, losing focus
            // moves to waiting for focus regain, and regaining focus offers the hint and returns
            // to WAITING_FOR_CHOOSER_OPEN.
            switch (hintController.hintState) {
                case WAITING_FOR_CHOOSER_OPEN:
                    break;
                case HAS_OPENED_CHOOSER_WAITING_FOR_FOCUS_LOSS:
                    if (!hasFocus) {
                        hintController.hintState =
                                ChooseHintController.ChooseHintState.HAS_OPENED_CHOOSER_WAITING_FOR_FOCUS_REGAIN;
                    }
                    break;
                case HAS_OPENED_CHOOSER_WAITING_FOR_FOCUS_REGAIN:
                    if (hasFocus) {
                        // Back from the picker without choosing this keyboard: offer the hint.
                        if (!ActivityUtils.isKeyboardSelected(activity)) {
                            String videoUrl = hintController.xiaomiVideoUrl;
                            activity.eventLogger.stop();
                            // The tag lookup stops a second sheet from stacking on one that is
                            // already shown.
                            if (activity.getSupportFragmentManager().findFragmentByTag("ChooseHintBottomSheet") == null) {
                                AnalyticsLogger.logEvent(AnalyticsEvent.CHOOSE_HINT_SHOWN);
                                // advanceStep reads this flag to log a completion that followed
                                // the hint.
                                hintController.hintShown = true;
                                ChooseHintActions hintActions = new ChooseHintActions(0, hintController);
                                ChooseHintDismissHandler dismissHandler =
                                        new ChooseHintDismissHandler(hintController);
                                ChooseHintBottomSheet hintSheet = new ChooseHintBottomSheet();
                                hintSheet.primaryAction = hintActions;
                                hintSheet.dismissAction = dismissHandler;
                                Bundle arguments = new Bundle();
                                // The video URL is passed as a fragment argument, so the sheet
                                // still has it after recreation.
                                arguments.putString("arg_video_url", videoUrl);
                                hintSheet.setArguments(arguments);
                                hintSheet.show(activity.getSupportFragmentManager(), "ChooseHintBottomSheet");
                            }
                        }
                        // Reset whether or not the sheet was shown, so each pass through the
                        // picker offers the hint at most once.
                        hintController.hintState = ChooseHintController.ChooseHintState.WAITING_FOR_CHOOSER_OPEN;
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Holds the activity through the reference field it inherits; a message is dropped when
     * reference.get() returns null.
     */
    public static final class StepHandler extends WeakHandler<EvneFenActivity> {
        public static final int STEP_MESSAGE_WHAT = 0;

        public StepHandler(EvneFenActivity activityContext) {
            super(activityContext);
        }

        @Override
        public final void handleMessage(Message msg) {
            EvneFenActivity activityContext = reference.get();
            if (activityContext != null) {
                if (msg.what == StepHandler.STEP_MESSAGE_WHAT) {
                    // advanceStep runs first. The check is queued again only while the step is
                    // still ENABLE or disableGboardOpened is set, so a move to CHOOSE or CUSTOMIZE
                    // ends the polling unless that flag is set.
                    advanceStep(activityContext);
                    if (activityContext.currentStep == SetupStep.ENABLE
                            || activityContext.disableGboardOpened) {
                        sendMessageDelayed(obtainMessage(StepHandler.STEP_MESSAGE_WHAT), 200L);
                    }
                }
            }
        }
    }

    public final class SettingsObserver extends ContentObserver {
        public boolean registered = false;

        public SettingsObserver() {
            // Built with a null handler, so onChange runs on the thread that delivers the change
            // rather than the main thread.
            super(null);
        }

        @Override
        public final boolean deliverSelfNotifications() {
            // Changes caused by this observer itself are not delivered.
            return false;
        }

        @Override
        public final void onChange(boolean selfChange) {
            // Every change under secure settings rechecks the step; advanceStep only acts on
            // CHOOSE when this keyboard is selected.
            advanceStep(EvneFenActivity.this);
        }
    }
}
