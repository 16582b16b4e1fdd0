/*
 * Runnable that hands a fixed error code to the recognizer's listener. The listener is read only
 * when run executes, so if it has been cleared to null by then, nothing is reported.
 */
package voice.recognizers.desh;

import voice.recognizers.RecognitionCallback;

public final class ErrorNotifier implements Runnable {
    public final SocketSpeechRecognizer recognizer;
    public final int errorCode;

    public ErrorNotifier(SocketSpeechRecognizer recognizer, int errorCode) {
        super();
        this.recognizer = recognizer;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        RecognitionCallback callback = recognizer.listener;
        if (callback != null) {
            callback.onError(this.errorCode);
        }
    }
}
