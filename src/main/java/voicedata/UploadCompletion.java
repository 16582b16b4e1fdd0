package voicedata;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

/** Logs how an UploadTask job ended. */
public final class UploadCompletion implements Function1<Throwable, Unit> {

    @Override
    public Unit invoke(Throwable cause) {
        if (cause == null) {
            Timber.d("Voice data upload finished");
        } else if (cause instanceof CancellationException) {
            Timber.d("Voice data upload cancelled");
        } else {
            Timber.e(cause, "Voice data upload failed");
        }
        return Unit.INSTANCE;
    }
}
