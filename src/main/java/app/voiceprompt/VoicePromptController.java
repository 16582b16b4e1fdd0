/*
 * Provides the voice-typing feature description, formatted with the language name. It logs the
 * prompt-shown event once for each distinct prompt text. markShown saves the time the prompt was
 * shown and a running shown count in the shared settings preferences.
 */
package app.voiceprompt;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.SettingsStore;

import analytics.AnalyticsLogger;

import app.eventname.AnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;

import app.events.KeyboardService;

import voice.VoicePrompt;
import voice.VoicePromptRepository;

public final class VoicePromptController implements VoicePrompt {
    public final String description;
    public String lastPrompt;
    public final KeyboardService context;
    public final VoicePromptRepository repository;

    public VoicePromptController(KeyboardService context, VoicePromptRepository repository) {
        this.context = context;
        this.repository = repository;
        String string = context.getString(R.string.feature_description_voice_typing, context.getString(R.string.language_name));
        this.description = string;
    }

    @Override
    public final String getDescription() {
        return description;
    }

    @Override
    public final void onPromptTextChanged(String promptText) {
        // A null-safe comparison, so a repeated text, including a repeated null, logs nothing.
        // Example: the texts "a", "a", "b" log the event twice.
        if (Intrinsics.areEqual(lastPrompt, promptText)) {
            return;
        }
        lastPrompt = promptText;
        AnalyticsLogger.logEvent(AnalyticsEvent.VOICE_PROMPT_SHOWN);
    }

    @Override
    public final void markShown() {
        // Clearing the last prompt means the same text logs the event again the next time it is
        // shown.
        lastPrompt = null;
        SettingsStore store = SettingsStore.instance;
        long currentTimeMillis = System.currentTimeMillis();
        store.prefs.edit().putLong("voice_prompt_last_shown", currentTimeMillis).apply();
        // The count is read and then written back through a separate edit, so a fresh install goes
        // from 0 to 1.
        int shownCount = store.prefs.getInt("voice_prompt_shown_count", 0) + 1;
        // Stores the incremented shown count.
        store.prefs.edit().putInt("voice_prompt_shown_count", shownCount).apply();
    }
}
