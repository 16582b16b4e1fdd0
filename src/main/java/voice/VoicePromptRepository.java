package voice;

/** Where the voice prompts are kept; the prompt controller holds it for the prompt view. */
public final class VoicePromptRepository {
}
