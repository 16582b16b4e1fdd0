package voice.recognizers;

/**
 * A speech recognizer for one voice input session. It reports the session's events to the
 * RecognitionCallback it was created with.
 */
public interface SpeechEngine {

    /** Starts listening; results arrive through the RecognitionCallback. */
    void startListening();

    /** Stops listening and releases the recognizer; no callback is made afterwards. */
    void destroy();
}
