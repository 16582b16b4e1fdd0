package voice;

/** A nudge toward voice typing: its text, shown in the keyboard, and the record of its showing. */
public interface VoicePrompt {

    String getDescription();

    /** The prompt now shows promptText. */
    void onPromptTextChanged(String promptText);

    /** The prompt was shown to the user. */
    void markShown();
}
