/*
 * Coroutine exception handler tied to one recognizer. For I/O failures it prints the stack trace,
 * posts close code 2 to the recognizer and runs its cleanup; any other throwable propagates
 * unchanged.
 */
package voice.recognizers.desh;

import eu.AbstractCoroutineContextElement;
import eu.CoroutineContext;

import gv.CoroutineExceptionHandler;

import java.io.IOException;
import java.net.SocketException;

public final class RecognizerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final SocketSpeechRecognizer recognizer;

    public RecognizerExceptionHandler(SocketSpeechRecognizer recognizer) {
        super(CoroutineExceptionHandler.Key);
        this.recognizer = recognizer;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable throwable) {
        SocketSpeechRecognizer target;
        // SocketException extends IOException, so this branch does exactly what the IOException
        // branch does.
        if (throwable instanceof SocketException) {
            throwable.printStackTrace();
            target = this.recognizer;
            target.postCloseCode(2);
            target.cleanup();
        } else {
            if (!(throwable instanceof IOException)) {
                // Anything other than a network failure is passed on unchanged
                throw sneakyThrow(throwable);
            }

            throwable.printStackTrace();
            target = this.recognizer;
            target.postCloseCode(2);
            target.cleanup();
        }

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave a method that declares none; the
        // RuntimeException return type exists only so the caller can write throw.
        throw (T) thrown;
    }
}
