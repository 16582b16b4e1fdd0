package voice.recognizers;

import app.ui2.SpeechEndpoint;

import java.util.List;

/**
 * Receives the events of one speech recognition session from a SpeechEngine. Engines call it on
 * the main thread; result lists may be null when the recognizer delivered no result bundle.
 */
public interface RecognitionCallback {

    /** The recognizer is ready and the user may start speaking. */
    void onReadyForSpeech();

    /** The user has started to speak. */
    void onBeginningOfSpeech();

    /** The user stopped speaking; the event says how the session ended (single or segmented). */
    void onEndOfSpeech(SpeechEndpoint.Event event);

    /** Hypotheses so far for the current utterance or segment, best first. */
    void onPartialResults(List<String> partialResults);

    /** Final hypotheses, best first. An empty list ends the session with what was already heard. */
    void onResults(List<String> results);

    /** The current segment of a segmented session is complete and its text can be committed. */
    void onSegmentEnd();

    /** Recognition failed; errorCode is one of the SpeechRecognizer.ERROR_* codes. */
    void onError(int errorCode);
}
