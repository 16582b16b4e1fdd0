package app.voice;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Whether a voice input session is active, as a flow the UI can observe (the home page shows the
 * voice typing layout while it is true). VoiceInputController.VoiceStateHolder.setState keeps it
 * in step with the active flag of VoiceInputController.VOICE_STATE, whose first state (IDLE) is
 * not active.
 */
public final class VoiceSessionState {
    public static final MutableStateFlow<Boolean> voiceActive = StateFlowKt.MutableStateFlow(false);

    private VoiceSessionState() {
    }
}
