/*
 * Handles two kinds of click through one listener, chosen by actionId, and target must be the type
 * that actionId expects. Id 0 is the intro's get-started button: it logs the click, reports a
 * timestamped installation event, and marks the intro as seen only while the activity is still on
 * the INTRO step, then asks the activity to refresh. Any other id is the writing assistant's
 * see-examples button, which forwards an event to that screen's controller.
 */
package app.evnefen.intro;

import android.view.View;

import analytics.AnalyticsLogger;

import app.evnefen.EvneFenActivity;
import app.evnefen.SetupStep;
import app.evnefen.StepTimestampProperties;
import app.ralrolor.EvneFenReporter;
import app.eventname.AnalyticsEvent;

import com.ixtebex.settings.SettingsStore;
import com.ixtebex.writingassistant.WritingAssistantController;
import com.ixtebex.writingassistant.WritingAssistantEvent;
import com.ixtebex.writingassistant.WritingAssistantScreen;

import kotlin.jvm.internal.Intrinsics;

public final class IntroClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; IntroStep creates this listener with 0.
     */
    public final int actionId;
    /**
     * Cast in onClick to IntroStep for id 0 and to WritingAssistantScreen otherwise, so a
     * mismatched pair throws ClassCastException.
     */
    public final Object target;

    public IntroClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                IntroStep introStep = (IntroStep) this.target;
                AnalyticsLogger.logEvent(AnalyticsEvent.EASY_CONFIG_INTRO_GET_STARTED_CLICKED);
                EvneFenActivity evneFenActivity = introStep.activity;
                EvneFenReporter.sendInstallationData(evneFenActivity, "eccs_intro_get_started_clicked", new StepTimestampProperties("intro_get_started_clicked_ts"));
                // The guard stops a late click from writing the seen flag after the flow has moved
                // past the intro.
                if (evneFenActivity.currentStep == SetupStep.INTRO) {
                    // apply() writes the flag asynchronously; IntroStep.createView reads it to
                    // decide whether to show the overlay again.
                    SettingsStore.instance.prefs.edit().putBoolean("easy_config_intro_seen", true).apply();
                    evneFenActivity.refreshStep();
                    return;
                }
                return;
            default:
                WritingAssistantController controller = ((WritingAssistantScreen) this.target).controller;
                // An unassigned controller raises UninitializedPropertyAccessException instead of
                // dropping the click.
                if (controller != null) {
                    AnalyticsLogger.logEvent(AnalyticsEvent.AI_SEE_EXAMPLES_CLICKED);
                    controller.onEvent(WritingAssistantEvent.SeeExamplesClicked.INSTANCE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
        }
    }
}
