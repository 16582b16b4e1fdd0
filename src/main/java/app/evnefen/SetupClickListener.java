/*
 * Click listener whose integer type, set at construction, picks one of three actions on its
 * payload. These are toggling the easy-config tutorial audio mute on a SetupFlow, dismissing the
 * writing assistant's too-long warning, and resetting a sticker panel to its default state.
 */
package app.evnefen;

import android.view.View;

import com.ixtebex.settings.SettingsStore;
import com.ixtebex.stickers.common.StickerPanelController;
import com.ixtebex.stickers.common.StickerScreenState;
import com.ixtebex.writingassistant.WritingAssistantController;
import com.ixtebex.writingassistant.WritingAssistantScreen;

import analytics.AnalyticsLogger;

import app.eventname.AnalyticsEvent;

import app.callbacks.ViewInflater;

import app.remoteconfig.AppConfig;

import app.setupflow.SetupFlow;
import app.ui3.FeatureTracker;

import keyboard.input.Analytics;
import keyboard.input.KeyboardSessionEvent;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;

public final class SetupClickListener implements View.OnClickListener {
    public final Object payload;
    public final int type;

    public SetupClickListener(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * Type 0 expects a SetupFlow, 1 a WritingAssistantScreen, any other a
     * StickerPanelController.
     */
    @Override
    public final void onClick(View view){
        switch (type) {
        case 0:
            SetupFlow screen = (SetupFlow) payload;
            // With no current audio clip the click does nothing, not even the analytics event.
            FeatureTracker.Event state = screen.getAudioClip();
            if (state != null) {
                SettingsStore instance = SettingsStore.instance;
                Boolean muted = instance.isEvneFenAudioMuted();

                // log event
                AnalyticsLogger.logEvent(AnalyticsEvent.EASY_CONFIG_MUTE_TOGGLED);

                // store mute status
                boolean newMuteValue = !muted;
                // The toggled value goes both to the cache preferences and, as a string, to
                // AppConfig; for example, muted true saves false and sets "false".
                ViewInflater.savePreference(instance.cachePrefs, "mute_easy_config_tutorial", newMuteValue);
                AppConfig.setValue("easy_config_audio_muted", Reflection.getOrCreateKotlinClass(Boolean.TYPE), String.valueOf(!muted));

                // take actions after mute state changed
                if (muted) {
                    // muted holds the old value: true means audio was just unmuted, so the clip is
                    // played; false means it was just muted, so stop() is called on the activity's
                    // eventLogger.
                    screen.playAudio(state, new EmptySupplier(0));
                } else {
                    screen.getActivity().eventLogger.stop();
                }

                // update UI
                screen.updateUi();
            }
            break;
        case 1:
            WritingAssistantScreen assistantScreen = (WritingAssistantScreen) payload;
            // The dismiss is reported twice, once through AnalyticsLogger and once as a keyboard
            // session UI event.
            AnalyticsLogger.logEvent(AnalyticsEvent.AI_TOO_LONG_DISMISS_CLICKED);
            Analytics.track(new KeyboardSessionEvent.UiEvent("ic_ai_too_long_dismiss"));
            WritingAssistantController writingAssistantController = assistantScreen.controller;
            // A null controller makes Kotlin's intrinsic throw
            // UninitializedPropertyAccessException naming "controller", so the throw null after it
            // is not reached.
            if (writingAssistantController != null) {
                writingAssistantController.dismissTooLongWarning();
                break;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
        default:
            StickerPanelController stickerController = (StickerPanelController) payload;
            // The state is assigned before refreshState() so the refresh sees the default state.
            stickerController.state = StickerScreenState.DefaultState.INSTANCE;
            stickerController.refreshState();
            break;
        }
    }
}
