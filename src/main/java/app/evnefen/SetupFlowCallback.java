/*
 * Starts the easy-config screen on an EvneFenActivity. It first refreshes shortcuts and analytics.
 * If the activity is still alive, it registers back handling and may launch phone login. It then
 * either opens the home screen when the keyboard is already set up, or builds a setup flow
 * variant, attaches its view to the step container and shows it. get() returns a ConfigHolder's
 * config.
 */
package app.evnefen;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import analytics.AnalyticsLogger;
import analytics.install.InstallAnalytics;
import app.callbacks.ViewInflater;
import app.common2.ActivityUtils;
import app.common2.AppFlavor;
import app.common2.Callback;
import app.config.ConfigHolder;
import app.configsource.ConfigSource;
import app.evnefen.intro.IntroStep;
import app.eventname.AnalyticsEvent;
import app.handwriting.ModelManager;
import app.remoteconfig.AppConfig;
import app.setupflow.SetupFlow;
import app.setupflowv20.SetupFlowV20;
import app.shortcuts.AppShortcuts;
import app.ui.extensions.ActivityStateKt;
import com.ixtebex.evnefen.phonelogin.PhoneLoginActivity;
import com.ixtebex.settings.SettingsStore;
import keyboard.input.Analytics;

import kotlin.jvm.internal.Reflection;

/**
 * Callback that starts the easy-config flow, and supplies the value of a config holder.
 */
public final class SetupFlowCallback implements Callback, ConfigSource.Supplier {
    public final Object target;

    public SetupFlowCallback(Object target) {
        this.target = target;
    }

    /**
     * call() casts target to EvneFenActivity and get() casts it to ConfigHolder, so each
     * instance serves only one of the two roles.
     */
    @Override
    public void run() {
        EvneFenActivity activity = (EvneFenActivity) target;
        AppShortcuts.refreshShortcuts(activity.getApplicationContext());
        Analytics.refresh();
        InstallAnalytics.sync(activity.getApplicationContext());

        // The refresh calls above run even for an activity that is no longer alive; every step
        // below needs a live one.
        if (!ActivityStateKt.isAlive(activity)) {
            return;
        }
        activity.getOnBackPressedDispatcher().addCallback(activity, activity.backPressCallback);
        // When the remote flag is on, phone login starts for a result with request code 100 and
        // settingsResultPending is set.
        if (AppConfig.getBoolean("force_show_phone_login")) {
            activity.startActivityForResult(new Intent(activity, PhoneLoginActivity.class), 100);
            activity.settingsResultPending = true;
        } else {
            SettingsStore store = SettingsStore.instance;
            // Otherwise getFirstAppVersionCode(-1) is called only when hide_phone_login is false,
            // and its return value is discarded.
            if (!store.cachePrefs.getBoolean("hide_phone_login", false)) {
                store.getFirstAppVersionCode(-1);
            }
        }

        AnalyticsLogger.logEvent(AnalyticsEvent.CONFIG_LANDED);

        // A keyboard that is already set up skips the wizard: the step becomes CUSTOMIZE and
        // setup_completed is saved before the home screen opens.
        if (ActivityUtils.isKeyboardSetUp(activity.getApplicationContext())) {
            activity.currentStep = SetupStep.CUSTOMIZE;
            ViewInflater.savePreference(activity.prefs, "setup_completed", true);

            // The flag set by DisableGboardRunnable adds the audio extra to the activity's own
            // intent before openHomeScreen() runs.
            if (activity.disableGboardOpened) {
                activity.getIntent().putExtra("play_type_in_any_app_audio", true);
            }

            activity.openHomeScreen();
        } else {
            SetupFlow variant;
            // Flavors outside TOP_7_LANGUAGES get the base SetupFlow; only those flavors read the
            // easy_config_variant option, where V20 gives SetupFlowV20 and V21 an IntroStep with
            // an empty slide list.
            if (!AppFlavor.TOP_7_LANGUAGES.contains(AppFlavor.CURRENT_FLAVOR)) {
                variant = new SetupFlow(activity);
            } else {
                kotlin.enums.EnumEntries<SetupFlow.Variant> enumEntries = SetupFlow.Variant.getEntries();
                switch ((SetupFlow.Variant) AppConfig.getOption("easy_config_variant", Reflection.getOrCreateKotlinClass(Long.class), enumEntries)) {
                    case V12:
                        variant = new SetupFlow(activity);
                        break;
                    case V20:
                        variant = new SetupFlowV20(activity);
                        break;
                    case V21:
                        IntroStep introStep = new IntroStep(activity);
                        introStep.slideDrawables = kotlin.collections.EmptyList.INSTANCE;
                        variant = introStep;
                        break;
                    default:
                        // Any Variant other than V12, V20 and V21 throws here.
                        throw new kotlin.NoWhenBranchMatchedException();
                }
            }
            // Assigned before the view is attached, since SetupStepStarter and InsetsListener read
            // activity.viewModel.
            activity.viewModel = variant;

            ViewGroup viewContainer = activity.screenViews.secondContainer;
            View view = variant.createView();
            // Earlier views are removed so the container holds only this variant's view; onShown()
            // and refreshStep() run after it is attached.
            viewContainer.removeAllViews();
            viewContainer.addView(view);
            variant.onShown();
            activity.refreshStep();

            ModelManager.Companion companion2 = ModelManager.Companion;
            // The handwriting model is preloaded only on the wizard path, not when setup is
            // already complete.
            companion2.getInstance().preloadModelIfNeeded();
        }
    }

    @Override
    public Object get() {
        ConfigHolder configHolder = (ConfigHolder) target;
        return configHolder.getConfig();
    }
}
